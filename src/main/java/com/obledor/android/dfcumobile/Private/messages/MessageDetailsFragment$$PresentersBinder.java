/*
 * Lists the presenter fields that Moxy injects into MessageDetailsFragment. There are three
 * entries, in this order: details, delete and send. Each one creates a new presenter of its class
 * in providePresenter, and bind casts the instance Moxy hands back and stores it in the matching
 * package-visible field of the fragment. The fields reported by the BaseFragment binder are
 * appended last, so presenters declared there are injected too.
 */
package com.obledor.android.dfcumobile.Private.messages;

import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessageDetailsFragment$$PresentersBinder extends PresenterBinder<MessageDetailsFragment> {

    @Override
    public List<PresenterField<? super MessageDetailsFragment>> getPresenterFields() {
        // The capacity matches the three fields added here; the inherited fields added later grow
        // the list.
        List<PresenterField<? super MessageDetailsFragment>> result = new ArrayList<>(3);
        result.add(new MessageDetailsPresenterField());
        result.add(new MessageDeletePresenterField());
        result.add(new MessageSendPresenterField());

        // The fragment's own fields precede the inherited ones in the returned list.
        result.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return result;
    }


    public class MessageDetailsPresenterField extends PresenterField<MessageDetailsFragment> {
        public MessageDetailsPresenterField() {
            // The first argument is the name of the fragment field this entry fills, and the last
            // is the class of presenter it supplies.
            super("messageDetailsPresenter", null, MessageDetailsPresenter.class);
        }

        @Override
        public void bind(MessageDetailsFragment target, MvpPresenter presenter) {
            // The cast relies on Moxy passing back the presenter built by providePresenter.
            target.messageDetailsPresenter = (MessageDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessageDetailsFragment target) {
            return new MessageDetailsPresenter();
        }
    }

    public class MessageDeletePresenterField extends PresenterField<MessageDetailsFragment> {
        public MessageDeletePresenterField() {
            super("messageDeletePresenter", null, MessageDeletePresenter.class);
        }

        @Override
        public void bind(MessageDetailsFragment target, MvpPresenter presenter) {
            // This field backs the delete confirmation dialog's yes action.
            target.messageDeletePresenter = (MessageDeletePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessageDetailsFragment target) {
            return new MessageDeletePresenter();
        }
    }

    public class MessageSendPresenterField extends PresenterField<MessageDetailsFragment> {
        public MessageSendPresenterField() {
            super("messageSendPresenter", null, MessageSendPresenter.class);
        }

        @Override
        public void bind(MessageDetailsFragment target, MvpPresenter presenter) {
            // This field is used by sendReply once the reply passes validation.
            target.messageSendPresenter = (MessageSendPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessageDetailsFragment target) {
            return new MessageSendPresenter();
        }
    }
}

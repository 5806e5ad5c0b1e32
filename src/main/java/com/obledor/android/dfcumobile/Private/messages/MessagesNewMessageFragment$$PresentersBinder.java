/*
 * Lists, for the Moxy presenter framework, the presenter fields of the new-message fragment. Its
 * own message-sending presenter field comes first, then the fields of the base fragment's binder.
 * The field creates a new MessageSendPresenter on request and stores the supplied presenter
 * straight into the fragment's messageSendPresenter, so that field must stay visible within this
 * package.
 */
package com.obledor.android.dfcumobile.Private.messages;

import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessagesNewMessageFragment$$PresentersBinder extends PresenterBinder<MessagesNewMessageFragment> {

    @Override
    public List<PresenterField<? super MessagesNewMessageFragment>> getPresenterFields() {
        List<PresenterField<? super MessagesNewMessageFragment>> res = new ArrayList<>(1);

        PresenterField<MessagesNewMessageFragment> field;

        field = new MessageSendPresenterField();

        res.add(field);

        // Base fragment fields are appended after this fragment's own, so the list holds the
        // fragment's field first and then each inherited one.
        res.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return res;
    }



    public class MessageSendPresenterField extends PresenterField<MessagesNewMessageFragment> {

        public MessageSendPresenterField() {
            super("messageSendPresenter", null, MessageSendPresenter.class);
        }

        @Override
        public void bind(MessagesNewMessageFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter being of the class registered in the constructor
            // above.
            target.messageSendPresenter = (MessageSendPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessagesNewMessageFragment delegated) {
            return new MessageSendPresenter();
        }

    }


}

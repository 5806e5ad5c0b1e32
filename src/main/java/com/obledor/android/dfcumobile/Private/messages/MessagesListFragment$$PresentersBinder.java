/*
 * Tells the Moxy MVP library which presenters to create and inject into MessagesListFragment.
 * getPresenterFields returns one field descriptor per presenter. Each descriptor builds a fresh
 * presenter and writes it into the fragment's matching field. The descriptors from BaseFragment's
 * binder are appended so the inherited presenters are bound as well.
 */
package com.obledor.android.dfcumobile.Private.messages;

import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessagesListPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessagesListFragment$$PresentersBinder extends PresenterBinder<MessagesListFragment> {

    @Override
    public List<PresenterField<? super MessagesListFragment>> getPresenterFields() {
        // The capacity of 2 covers only this class's own fields; the list grows when the base
        // binder's fields are appended below.
        List presenters = new ArrayList(2);

        presenters.add(new MessagesListPresenterField());
        presenters.add(new MessageDeletePresenterField());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class MessageDeletePresenterField extends PresenterField<MessagesListFragment> {
        public MessageDeletePresenterField() {
            // The tag string is the name of the fragment field that bind assigns, and the second
            // argument is passed as null.
            super("messageDeletePresenter", null, MessageDeletePresenter.class);
        }

        @Override
        public void bind(MessagesListFragment target, MvpPresenter presenter) {
            target.messageDeletePresenter = ((MessageDeletePresenter)presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(MessagesListFragment target) {
            // Each call builds a new presenter with no arguments, and nothing from the target
            // fragment is used.
            return new MessageDeletePresenter();
        }
    }

    public class MessagesListPresenterField extends PresenterField<MessagesListFragment> {
        public MessagesListPresenterField() {
            super("messagesListPresenter", null, MessagesListPresenter.class);
        }

        @Override
        public void bind(MessagesListFragment target, MvpPresenter presenter) {
            target.messagesListPresenter = ((MessagesListPresenter)presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(MessagesListFragment target) {
            return new MessagesListPresenter();
        }
    }
}

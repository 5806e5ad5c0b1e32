/*
 * Lists the presenter fields that Moxy injects into MessageDetailsActivity. The one entry here
 * creates a MessagesTypesPresenter and assigns it to the activity's messagesTypesPresenter field.
 * The fields reported by the SessionActivity binder are appended after it, so presenters declared
 * in the superclass are injected as well.
 */
package com.obledor.android.dfcumobile.Private.messages;

import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;
import com.obledor.android.dfcumobile.SessionActivity$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessageDetailsActivity$$PresentersBinder extends PresenterBinder<MessageDetailsActivity> {

    @Override
    public List<PresenterField<? super MessageDetailsActivity>> getPresenterFields() {
        List<PresenterField<? super MessageDetailsActivity>> result = new ArrayList<>(1);
        result.add(new MessagesTypesPresenterField());

        // The activity's own field comes first and the inherited fields follow it. The initial
        // capacity of one only covers the first add, and the list grows when these are appended.
        result.addAll(new SessionActivity$$PresentersBinder().getPresenterFields());

        return result;
    }

    public class MessagesTypesPresenterField extends PresenterField<MessageDetailsActivity> {
        public MessagesTypesPresenterField() {
            super("messagesTypesPresenter", null, MessagesTypesPresenter.class);
        }

        @Override
        public void bind(MessageDetailsActivity target, MvpPresenter presenter) {
            target.messagesTypesPresenter = (MessagesTypesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessageDetailsActivity target) {
            return new MessagesTypesPresenter();
        }
    }
}

/*
 * Tells the Moxy framework which presenter fields MessagesFragment has and how to fill them.
 * getPresenterFields returns this class's single field descriptor followed by those of the
 * BaseFragment binder. That descriptor creates a MessagesTypesPresenter and writes it into the
 * fragment's messagesTypesPresenter field.
 */
package com.obledor.android.dfcumobile.Private.messages;

import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessagesFragment$$PresentersBinder extends PresenterBinder<MessagesFragment> {

    @Override
    public List<PresenterField<? super MessagesFragment>> getPresenterFields() {
        List<PresenterField<? super MessagesFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new MessagesTypesPresenterField());

        // Parent fields are appended after the fragment's own, so the list holds the messages
        // presenter first and any inherited presenter fields after it.
        List<? extends PresenterField<? super MessagesFragment>> parentPresenterFields =
                new BaseFragment$$PresentersBinder().getPresenterFields();
        presenterFields.addAll(parentPresenterFields);

        return presenterFields;
    }

    public class MessagesTypesPresenterField extends PresenterField<MessagesFragment> {
        public MessagesTypesPresenterField() {
            super("messagesTypesPresenter", null, MessagesTypesPresenter.class);
        }

        @Override
        public void bind(MessagesFragment target, MvpPresenter presenter) {
            target.messagesTypesPresenter = (MessagesTypesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessagesFragment target) {
            // Makes a new presenter on every call; whether one instance is reused is decided by
            // the framework that calls this.
            return new MessagesTypesPresenter();
        }
    }
}

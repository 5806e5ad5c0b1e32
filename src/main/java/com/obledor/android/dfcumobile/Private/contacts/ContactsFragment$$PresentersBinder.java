/*
 * Moxy presenter binder for ContactsFragment. It lists one field descriptor that creates a new
 * ContactsPresenter and writes it into the fragment's contactsPresenter field. It then appends
 * BaseFragment's descriptors, so inherited presenter fields are bound as well.
 */
package com.obledor.android.dfcumobile.Private.contacts;

import com.obledor.android.core.features.presenters.contacts.ContactsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ContactsFragment$$PresentersBinder extends PresenterBinder<ContactsFragment> {
    public class ContactsPresenterField extends PresenterField<ContactsFragment> {
        public ContactsPresenterField() {
            super("contactsPresenter", null, ContactsPresenter.class);
        }

        @Override
        public void bind(ContactsFragment target, MvpPresenter presenter) {
            // Direct field assignment, so contactsPresenter in ContactsFragment must stay
            // non-private.
            target.contactsPresenter = (ContactsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactsFragment delegated) {
            // A fresh presenter is created whenever Moxy asks for one.
            return new ContactsPresenter();
        }
    }

    @Override
    public List<PresenterField<? super ContactsFragment>> getPresenterFields() {
        List presenters = new ArrayList<>(1);
        presenters.add(new ContactsPresenterField());
        List parentForm = new BaseFragment$$PresentersBinder().getPresenterFields();
        // The parent's fields come after this class's own field.
        presenters.addAll(parentForm);
        return presenters;
    }
}

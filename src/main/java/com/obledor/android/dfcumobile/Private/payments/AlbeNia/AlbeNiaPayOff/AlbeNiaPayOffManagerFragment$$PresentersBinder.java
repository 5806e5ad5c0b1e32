/*
 * Attaches three presenters to the pay-off fragment's fields, then adds the presenter fields of
 * the base transaction fragment. The framework calls getPresenterFields to get one descriptor per
 * field. For each descriptor it uses providePresenter to get a presenter instance and bind to
 * store that instance in the fragment. Each nested class handles one field in the same way and
 * differs only in its tag, presenter type and target field.
 */
package com.obledor.android.dfcumobile.Private.payments.AlbeNia.AlbeNiaPayOff;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.AlbeNiaAccountsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.AlbeNiaPayOffPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserPhoneNumberPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AlbeNiaPayOffManagerFragment$$PresentersBinder extends PresenterBinder<AlbeNiaPayOffManagerFragment> {

    @Override
    public List<PresenterField<? super AlbeNiaPayOffManagerFragment>> getPresenterFields() {
        // The capacity of 3 covers this class's own fields, and the list grows when the base
        // binder's fields are added.
        List<PresenterField<? super AlbeNiaPayOffManagerFragment>> presenterFields = new ArrayList(3);
        presenterFields.add(new UserPhoneNumberPresenterField());
        presenterFields.add(new AlbeNiaAccountsPresenterField());
        presenterFields.add(new AlbeNiaPayOffPresenterField());
        // The base fragment's fields come after this class's own three, and a new base binder is
        // created on each call.
        presenterFields.addAll((new BaseTransactionManagerFragment$$PresentersBinder()).getPresenterFields());
        return presenterFields;
    }

    public class AlbeNiaAccountsPresenterField extends PresenterField<AlbeNiaPayOffManagerFragment> {
        public AlbeNiaAccountsPresenterField() {
            // The tag is the name of the field that bind writes, and the second argument is null.
            super("albeNiaAccountsPresenter", null, AlbeNiaAccountsPresenter.class);
        }

        @Override
        public void bind(AlbeNiaPayOffManagerFragment target, MvpPresenter presenter) {
            // The cast assumes the framework passes the instance from providePresenter. The target
            // field is package-visible so that this binder, in the same package, can assign it.
            target.albeNiaAccountsPresenter = (AlbeNiaAccountsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlbeNiaPayOffManagerFragment delegated) {
            // Each call returns a new presenter, with nothing taken from the fragment passed in.
            return new AlbeNiaAccountsPresenter();
        }
    }

    public class AlbeNiaPayOffPresenterField extends PresenterField<AlbeNiaPayOffManagerFragment> {
        public AlbeNiaPayOffPresenterField() {
            super("albeNiaPayOffPresenter", null, AlbeNiaPayOffPresenter.class);
        }

        @Override
        public void bind(AlbeNiaPayOffManagerFragment target, MvpPresenter presenter) {
            target.albeNiaPayOffPresenter = (AlbeNiaPayOffPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlbeNiaPayOffManagerFragment delegated) {
            // Same pattern as the other fields, for the pay-off presenter that runs the submit
            // calls.
            return new AlbeNiaPayOffPresenter();
        }
    }

    public class UserPhoneNumberPresenterField extends PresenterField<AlbeNiaPayOffManagerFragment> {
        public UserPhoneNumberPresenterField() {
            super("userPhoneNumberPresenter", null, UserPhoneNumberPresenter.class);
        }

        @Override
        public void bind(AlbeNiaPayOffManagerFragment target, MvpPresenter presenter) {
            target.userPhoneNumberPresenter = (UserPhoneNumberPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlbeNiaPayOffManagerFragment delegated) {
            // Same pattern as the other fields, for the presenter that loads the phone number.
            return new UserPhoneNumberPresenter();
        }
    }
}

/*
 * Gives Moxy the presenter fields of ChangeAccessCodeManagerFragment. Its own field creates a new
 * ChangeAccessCodePresenter and assigns it straight into the fragment's presenter field.
 * getPresenterFields then appends every field that the parent fragment's binder reports, so
 * presenters declared higher up are bound as well.
 */
package com.obledor.android.dfcumobile.Private.settings.changeAccessCode;

import com.obledor.android.core.features.presenters.changeAccessCode.ChangeAccessCodePresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ChangeAccessCodeManagerFragment$$PresentersBinder extends PresenterBinder<ChangeAccessCodeManagerFragment> {

    public class PresenterFieldBinder extends PresenterField<ChangeAccessCodeManagerFragment> {
        public PresenterFieldBinder() {
            super("presenter", null, ChangeAccessCodePresenter.class);
        }

        @Override
        public void bind(ChangeAccessCodeManagerFragment target, MvpPresenter presenter) {
            target.presenter = (ChangeAccessCodePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangeAccessCodeManagerFragment target) {
            // A new presenter is built on each call. Moxy decides when this provider is actually
            // used.
            return new ChangeAccessCodePresenter();
        }
    }

    @Override
    public List<PresenterField<? super ChangeAccessCodeManagerFragment>> getPresenterFields() {
        List<PresenterField<? super ChangeAccessCodeManagerFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinder());
        // This fragment's own field comes first and the inherited ones follow. The capacity of 1
        // is only a starting size and the list grows to hold them.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}

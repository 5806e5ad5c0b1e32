/*
 * Tells the Moxy presenter library which presenter field IssuedChequesFragment has, how to create
 * that presenter and how to assign it to the fragment. getPresenterFields lists this fragment's
 * own entry first and then appends every entry from BaseFragment's binder, so presenters declared
 * in the base class are bound too.
 */
package com.obledor.android.dfcumobile.Private.cheques;

import com.obledor.android.core.features.presenters.cheques.IssuedChequesPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class IssuedChequesFragment$$PresentersBinder extends PresenterBinder<IssuedChequesFragment> {

    @Override
    public List<PresenterField<? super IssuedChequesFragment>> getPresenterFields() {
        List<PresenterField<? super IssuedChequesFragment>> presenterFields = new ArrayList<>(1);

        presenterFields.add(new IssuedChequesPresenterField());

        // The base fragment's entries are added after the local one, so the list can grow beyond
        // the initial capacity of one.
        presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }

    public class IssuedChequesPresenterField extends PresenterField<IssuedChequesFragment> {

        @Override
        public void bind(IssuedChequesFragment target, MvpPresenter presenter) {
            target.issuedChequesPresenter = (IssuedChequesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(IssuedChequesFragment delegateTarget) {
            return new IssuedChequesPresenter();
        }

        public IssuedChequesPresenterField() {
            // Registers the entry under the name of the field that bind fills and the presenter
            // class that providePresenter creates; the middle argument is passed as null.
            super("issuedChequesPresenter", null, IssuedChequesPresenter.class);
        }
    }
}

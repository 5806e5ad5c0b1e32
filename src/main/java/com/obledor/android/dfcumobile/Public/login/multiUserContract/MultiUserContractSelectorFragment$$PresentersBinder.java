/*
 * Tells the Moxy library about the fragment's presenter field: its name, how to create a
 * SelectProfilePresenter for it, and how to assign one to the fragment. The fields declared by
 * BaseFragment are added to the same list.
 */
package com.obledor.android.dfcumobile.Public.login.multiUserContract;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MultiUserContractSelectorFragment$$PresentersBinder extends PresenterBinder<MultiUserContractSelectorFragment> {

    public class SelectProfilePresenterField extends PresenterField<MultiUserContractSelectorFragment> {
        public SelectProfilePresenterField() {
            // Passes the field name, a null second argument and the presenter class, which Moxy
            // uses to identify this field.
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        @Override
        public void bind(MultiUserContractSelectorFragment target, MvpPresenter presenter) {
            // Writes the presenter straight into the fragment's package-visible field, so that
            // field must not become private.
            target.selectProfilePresenter = (SelectProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MultiUserContractSelectorFragment target) {
            // Creates a fresh presenter with no arguments on each call; it does not depend on the
            // target's state.
            return new SelectProfilePresenter();
        }
    }

    @Override
    public List<PresenterField<? super MultiUserContractSelectorFragment>> getPresenterFields() {
        List<PresenterField<? super MultiUserContractSelectorFragment>> list = new ArrayList(1);
        list.add(new SelectProfilePresenterField());
        // Puts the BaseFragment fields after this fragment's own field, so one list covers the
        // whole class chain; the capacity of 1 is only a starting size.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }
}

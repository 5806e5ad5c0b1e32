/*
 * Tells the Moxy presenter machinery which presenters a BranchesFragment holds. getPresenterFields
 * returns one field object for each of its two presenters, followed by the fields the base
 * fragment's binder supplies. Each field object can create its presenter through providePresenter
 * and write it into the fragment through bind.
 */
package com.obledor.android.dfcumobile.Private.branches;

import com.obledor.android.core.features.presenters.branches.BranchesPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.AtmsBranchesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BranchesFragment$$PresentersBinder extends PresenterBinder<BranchesFragment> {
    @Override
    public List<PresenterField<? super BranchesFragment>> getPresenterFields() {
        // The capacity of 2 is only a starting size; the list grows when the base fields are
        // appended.
        List<PresenterField<? super BranchesFragment>> list = new ArrayList<>(2);

        list.add(new BranchesPresenterField());
        list.add(new AtmsBranchesPresenterField());
        // The base fragment's fields come after this class's own two, so presenters declared
        // higher up are bound as well.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class AtmsBranchesPresenterField extends PresenterField<BranchesFragment> {
        public AtmsBranchesPresenterField() {
            // The arguments are the field's tag, a null value and the class of presenter this
            // field yields.
            super("atmsBranchesPresenter", null, AtmsBranchesPresenter.class);
        }

        @Override
        public void bind(BranchesFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's package-private field, which this binder can
            // reach because it sits in the same package.
            target.atmsBranchesPresenter = (AtmsBranchesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BranchesFragment delegated) {
            // Builds a new presenter on every call and ignores the fragment argument.
            return new AtmsBranchesPresenter();
        }
    }

    public class BranchesPresenterField extends PresenterField<BranchesFragment> {
        public BranchesPresenterField() {
            super("branchesPresenter", null, BranchesPresenter.class);
        }

        @Override
        public void bind(BranchesFragment target, MvpPresenter presenter) {
            target.branchesPresenter = (BranchesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BranchesFragment delegated) {
            return new BranchesPresenter();
        }
    }
}

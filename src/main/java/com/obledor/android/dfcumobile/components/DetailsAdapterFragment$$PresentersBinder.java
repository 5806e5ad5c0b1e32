/*
 * Tells Moxy which presenters DetailsAdapterFragment holds and how to fill them.
 * getPresenterFields returns one PresenterField per presenter. For each one, Moxy can call
 * providePresenter to build an instance and bind to store it into the fragment's matching field.
 * The six descriptors for this class come first, followed by whatever the BaseFragment binder
 * returns, so presenters declared on the base class are injected through the same list. Each bind
 * writes straight into a package-visible field, so those fields must keep their names, types and
 * non-private access.
 */
package com.obledor.android.dfcumobile.components;

import com.obledor.android.core.features.presenters.creditCards.CreditCardsListPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.debitCards.DebitCardsListPresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.prepaidCards.PrepaidCardsListPresenter;
import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountsListPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DetailsAdapterFragment$$PresentersBinder extends PresenterBinder<DetailsAdapterFragment> {
    @Override
    public List<PresenterField<? super DetailsAdapterFragment>> getPresenterFields() {
        // The capacity of 6 fits only this class's own descriptors; the list grows when the
        // base-class descriptors are appended below.
        List<PresenterField<? super DetailsAdapterFragment>> list = new ArrayList<>(6);
        list.add(new CurrentAccountsDetailsPresenterField());
        list.add(new SavingsAccountsListPresenterField());
        list.add(new LoansAccountsDetailsPresenterField());
        list.add(new DebitCardsListPresenterField());
        list.add(new CreditCardsListPresenterField());
        list.add(new PrepaidCardsListPresenterField());
        // Base-class descriptors go after the six local ones, and a new BaseFragment binder is
        // created on every call to supply them.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    /**
     * Each nested descriptor follows one pattern: the constructor hands the field name and
     * presenter class to PresenterField, bind casts and assigns, and providePresenter builds a new
     * instance.
     */
    public class CurrentAccountsDetailsPresenterField extends PresenterField<DetailsAdapterFragment> {
        public CurrentAccountsDetailsPresenterField() {
            // The first argument repeats the target field's name and the second is passed as null.
            super("currentAccountsDetailsPresenter", null, CurrentAccountsDetailsPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another class is handed in;
            // nothing else checks the argument.
            target.currentAccountsDetailsPresenter = (CurrentAccountsDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            // The target is ignored, so every call returns a new presenter with no state taken
            // from the fragment.
            return new CurrentAccountsDetailsPresenter();
        }
    }

    public class SavingsAccountsListPresenterField extends PresenterField<DetailsAdapterFragment> {
        public SavingsAccountsListPresenterField() {
            super("savingsAccountsListPresenter", null, SavingsAccountsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.savingsAccountsListPresenter = (SavingsAccountsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new SavingsAccountsListPresenter();
        }
    }

    public class LoansAccountsDetailsPresenterField extends PresenterField<DetailsAdapterFragment> {
        public LoansAccountsDetailsPresenterField() {
            super("loansAccountsDetailsPresenter", null, LoansAccountsDetailsPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.loansAccountsDetailsPresenter = (LoansAccountsDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new LoansAccountsDetailsPresenter();
        }
    }

    public class DebitCardsListPresenterField extends PresenterField<DetailsAdapterFragment> {
        public DebitCardsListPresenterField() {
            super("debitCardsListPresenter", null, DebitCardsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.debitCardsListPresenter = (DebitCardsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new DebitCardsListPresenter();
        }
    }

    public class CreditCardsListPresenterField extends PresenterField<DetailsAdapterFragment> {
        public CreditCardsListPresenterField() {
            super("creditCardsListPresenter", null, CreditCardsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.creditCardsListPresenter = (CreditCardsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new CreditCardsListPresenter();
        }
    }

    /**
     * Prepaid cards have their own presenter, separate from the debit and credit ones, although
     * all three card kinds are shown by the same fragment.
     */
    public class PrepaidCardsListPresenterField extends PresenterField<DetailsAdapterFragment> {
        public PrepaidCardsListPresenterField() {
            super("prepaidCardsListPresenter", null, PrepaidCardsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.prepaidCardsListPresenter = (PrepaidCardsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new PrepaidCardsListPresenter();
        }
    }
}

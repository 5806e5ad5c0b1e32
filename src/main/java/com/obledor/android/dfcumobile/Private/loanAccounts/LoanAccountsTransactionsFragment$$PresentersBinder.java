/*
 * Tells Moxy how to fill the transactions fragment's presenter field. getPresenterFields returns
 * one PresenterField for loansAccountTransactionsPresenter, followed by the fields that
 * BaseFragment declares, and for each field Moxy gets a presenter from providePresenter and passes
 * it to bind.
 */
package com.obledor.android.dfcumobile.Private.loanAccounts;

import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountTransactionsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoanAccountsTransactionsFragment$$PresentersBinder extends PresenterBinder<LoanAccountsTransactionsFragment> {

    @Override
    public List<PresenterField<? super LoanAccountsTransactionsFragment>> getPresenterFields() {

        // Capacity 1 fits this class's own field. The base class fields appended below make the
        // list grow past it.
        List<PresenterField<? super LoanAccountsTransactionsFragment>> presentersList = new ArrayList<>(1);
        {
            PresenterField presenterField = new LoansAccountTransactionsPresenterField();
            presentersList.add(presenterField);
        }

        // Also bind the presenter fields declared by BaseFragment
        List superPresenterFields = new BaseFragment$$PresentersBinder().getPresenterFields();
        presentersList.addAll(superPresenterFields);
        return presentersList;
    }

    public class LoansAccountTransactionsPresenterField extends PresenterField<LoanAccountsTransactionsFragment> {
        public LoansAccountTransactionsPresenterField() {
            super("loansAccountTransactionsPresenter", null, LoansAccountTransactionsPresenter.class);
        }

        @Override
        public void bind(LoanAccountsTransactionsFragment target, MvpPresenter presenter) {
            // The cast expects the presenter registered for this field to be the type that
            // providePresenter creates. Because the field is assigned directly, it must stay
            // non-private in the fragment.
            target.loansAccountTransactionsPresenter = (LoansAccountTransactionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoanAccountsTransactionsFragment target) {
            // Creates a new presenter with no constructor arguments, holding no state from the
            // target fragment.
            return new LoansAccountTransactionsPresenter();
        }
    }
}

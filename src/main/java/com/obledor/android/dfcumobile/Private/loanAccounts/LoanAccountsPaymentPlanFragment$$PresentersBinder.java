/*
 * Tells Moxy how to fill the payment plan fragment's presenter field. getPresenterFields returns
 * one PresenterField for loansPaymentsPlanPresenter, followed by the fields that BaseFragment
 * declares, and for each field Moxy gets a presenter through providePresenter and hands it to
 * bind.
 */
package com.obledor.android.dfcumobile.Private.loanAccounts;

import com.obledor.android.core.features.presenters.loansPaymentsPlan.LoansPaymentsPlanPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoanAccountsPaymentPlanFragment$$PresentersBinder extends PresenterBinder<LoanAccountsPaymentPlanFragment> {

    @Override
    public List<PresenterField<? super LoanAccountsPaymentPlanFragment>> getPresenterFields() {

        // Capacity 1 covers this class's own field. The addAll below grows the list to hold the
        // base fields, which come after it.
        List<PresenterField<? super LoanAccountsPaymentPlanFragment>> presentersList = new ArrayList<>(1);
        {
            PresenterField presenterField = new LoansPaymentsPlanPresenterField();
            presentersList.add(presenterField);
        }

        // Also bind the presenter fields declared by BaseFragment
        List superPresenterFields = new BaseFragment$$PresentersBinder().getPresenterFields();
        presentersList.addAll(superPresenterFields);
        return presentersList;
    }

    public class LoansPaymentsPlanPresenterField extends PresenterField<LoanAccountsPaymentPlanFragment> {
        public LoansPaymentsPlanPresenterField() {
            super("loansPaymentsPlanPresenter", null, LoansPaymentsPlanPresenter.class);
        }

        @Override
        public void bind(LoanAccountsPaymentPlanFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter registered for this field being a
            // LoansPaymentsPlanPresenter, which is the type providePresenter creates. The field is
            // written directly, so it must stay non-private in the fragment.
            target.loansPaymentsPlanPresenter = (LoansPaymentsPlanPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoanAccountsPaymentPlanFragment target) {
            // Builds a new presenter with no arguments, so it starts with no state taken from the
            // fragment.
            return new LoansPaymentsPlanPresenter();
        }
    }
}

/*
 * Tells Moxy how to fill the presenter fields of the latest-transactions phone fragment.
 * getPresenterFields lists the fragment's TransactionSortPresenter field first, then appends every
 * field reported by BaseFragment's binder so the base fragment's presenters are bound too.
 * TransactionSortPresenterField creates a TransactionSortPresenter with no arguments and assigns
 * the presenter it receives to the fragment's transactionSortPresenter field.
 */
package com.obledor.android.dfcumobile.Private.dashboard.widgets.latestTransactions;

import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.TransactionSortPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardLatestTransactionsFragmentPhone$$PresentersBinder extends PresenterBinder<DashboardLatestTransactionsFragmentPhone> {

    @Override
    public List<PresenterField<? super DashboardLatestTransactionsFragmentPhone>> getPresenterFields() {
        // The capacity of 1 fits this class's own field; the list grows when the base fields are
        // appended.
        List<PresenterField<? super DashboardLatestTransactionsFragmentPhone>> presenters = new ArrayList<>(1);
        presenters.add(new TransactionSortPresenterField());
        presenters.addAll((Collection) (new BaseFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class TransactionSortPresenterField extends PresenterField<DashboardLatestTransactionsFragmentPhone> {


        public TransactionSortPresenterField() {
            super("transactionSortPresenter", null, TransactionSortPresenter.class);
        }

        @Override
        public void bind(DashboardLatestTransactionsFragmentPhone target, MvpPresenter presenter) {
            target.transactionSortPresenter = (TransactionSortPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardLatestTransactionsFragmentPhone delegated) {

            return new TransactionSortPresenter();
        }
    }
}

/*
 * Tells the Moxy MVP library which presenters the tablet latest-transactions fragment needs and
 * how to create and attach them. getPresenterFields returns one PresenterField for the
 * transaction-sort presenter and one for the products presenter, followed by the fields declared
 * for BaseFragment, so the fragment also receives the base presenters. Each field builds a new
 * presenter in providePresenter and, in bind, casts it and stores it in the fragment's matching
 * package-visible field.
 */
package com.obledor.android.dfcumobile.Private.dashboard.widgets.latestTransactions;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.TransactionSortPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardLatestTransactionsFragmentTablet$$PresentersBinder extends PresenterBinder<DashboardLatestTransactionsFragmentTablet> {
    @Override
    public List<PresenterField<? super DashboardLatestTransactionsFragmentTablet>> getPresenterFields() {
        // The capacity of 2 is only a starting size; the addAll below grows the list to also hold
        // the base fragment's fields.
        List<PresenterField<? super DashboardLatestTransactionsFragmentTablet>> presenters =
                new ArrayList<PresenterField<? super DashboardLatestTransactionsFragmentTablet>>(2);

        presenters.add(new TransactionSortPresenterField());

        presenters.add(new ProductsPresenterField());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class TransactionSortPresenterField extends PresenterField<DashboardLatestTransactionsFragmentTablet> {
        public TransactionSortPresenterField() {
            // The tag string matches the name of the fragment field that bind assigns.
            super("transactionSortPresenter", null, TransactionSortPresenter.class);
        }

        @Override
        public void bind(DashboardLatestTransactionsFragmentTablet paymentsWidgetFragment, MvpPresenter presenter) {
            paymentsWidgetFragment.transactionSortPresenter = (TransactionSortPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardLatestTransactionsFragmentTablet paymentsWidgetFragment) {
            // The fragment argument is not used; each call returns a new presenter instance.
            return new TransactionSortPresenter();
        }
    }

    public class ProductsPresenterField extends PresenterField<DashboardLatestTransactionsFragmentTablet> {
        public ProductsPresenterField() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(DashboardLatestTransactionsFragmentTablet paymentsWidgetFragment, MvpPresenter presenter) {
            // The cast relies on the presenter coming from providePresenter above, which always
            // returns a ProductsPresenter.
            paymentsWidgetFragment.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardLatestTransactionsFragmentTablet paymentsWidgetFragment) {
            return new ProductsPresenter();
        }
    }
}

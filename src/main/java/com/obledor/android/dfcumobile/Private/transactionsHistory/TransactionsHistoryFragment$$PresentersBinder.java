/*
 * Binds the transactions history fragment's two presenters through Moxy. Each nested field class
 * names the fragment field it fills, builds a fresh presenter when asked, and assigns the
 * presenter into the fragment. getPresenterFields returns both fields followed by the base
 * fragment binder's fields, so inherited presenters get bound along with these two.
 */
package com.obledor.android.dfcumobile.Private.transactionsHistory;

import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TransactionsHistoryFragment$$PresentersBinder extends PresenterBinder<TransactionsHistoryFragment> {

    public class CurrentAccountsListPresenterField extends PresenterField<TransactionsHistoryFragment> {
        public CurrentAccountsListPresenterField() {
            // The string must match the fragment field that bind assigns, and the class must match
            // the cast in bind.
            super("currentAccountsListPresenter", null, CurrentAccountsListPresenter.class);
        }

        public void bind(TransactionsHistoryFragment target, MvpPresenter presenter) {
            // The cast relies on the framework handing back a presenter of the class registered in
            // the constructor.
            target.currentAccountsListPresenter = (CurrentAccountsListPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(TransactionsHistoryFragment delegated) {
            // Each call builds a new presenter and ignores the fragment argument.
            return new CurrentAccountsListPresenter();
        }
    }

    public class OperationHistoricPresenterField extends PresenterField<TransactionsHistoryFragment> {
        public OperationHistoricPresenterField() {
            super("operationHistoricPresenter", null, OperationHistoricPresenter.class);
        }

        public void bind(TransactionsHistoryFragment target, MvpPresenter presenter) {
            target.operationHistoricPresenter = (OperationHistoricPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(TransactionsHistoryFragment delegated) {
            return new OperationHistoricPresenter();
        }
    }

    public List<PresenterField<? super TransactionsHistoryFragment>> getPresenterFields() {
        // The capacity of 2 covers this fragment's own fields, and the list grows when the base
        // fields are appended.
        List<PresenterField<? super TransactionsHistoryFragment>> presenters = new ArrayList(2);
        presenters.add(new CurrentAccountsListPresenterField());
        presenters.add(new OperationHistoricPresenterField());
        // Appending the base binder's fields after these two means presenters declared on
        // BaseFragment are bound as well.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}

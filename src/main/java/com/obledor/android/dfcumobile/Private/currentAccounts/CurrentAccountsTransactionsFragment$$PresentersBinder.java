/*
 * Connects the fragment's presenter field to Moxy. getPresenterFields returns this fragment's own
 * binding first and then every field binding reported by BaseFragment's binder, so the inherited
 * presenters are bound along with this one. The binding's providePresenter builds a new
 * CurrentAccountsTransactionsPresenter, and bind casts the presenter it is given and assigns it to
 * the fragment's package-visible field.
 */
package com.obledor.android.dfcumobile.Private.currentAccounts;

import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsTransactionsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class CurrentAccountsTransactionsFragment$$PresentersBinder extends PresenterBinder<com.obledor.android.dfcumobile.Private.currentAccounts.CurrentAccountsTransactionsFragment> {
    @Override
    public List<PresenterField<? super com.obledor.android.dfcumobile.Private.currentAccounts.CurrentAccountsTransactionsFragment>> getPresenterFields() {
        // The capacity of 1 is only an initial size; the addAll below grows the list to hold the
        // base fragment's bindings as well.
        List<PresenterField<? super com.obledor.android.dfcumobile.Private.currentAccounts.CurrentAccountsTransactionsFragment>>  _presenterBinders = new ArrayList<>(1);

        _presenterBinders.add(new PresenterFieldBinding());
        _presenterBinders.addAll(new com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder().getPresenterFields());

        return _presenterBinders;
    }

    /**
     * Presenter binder for field:
     * com.obledor.android.dfcumobile.Private.currentAccounts.CurrentAccountsTransactionsFragment.currentAccountsTransactionsPresenter
     */
    public class PresenterFieldBinding extends PresenterField<com.obledor.android.dfcumobile.Private.currentAccounts.CurrentAccountsTransactionsFragment> {
        public PresenterFieldBinding() {
            super("currentAccountsTransactionsPresenter", null, CurrentAccountsTransactionsPresenter.class);
        }

        @Override
        public void bind(com.obledor.android.dfcumobile.Private.currentAccounts.CurrentAccountsTransactionsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter is the source of presenters for this field,
            // and it only ever creates this type.
            target.currentAccountsTransactionsPresenter = (CurrentAccountsTransactionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.obledor.android.dfcumobile.Private.currentAccounts.CurrentAccountsTransactionsFragment target) {
            return new CurrentAccountsTransactionsPresenter();
        }
    }
}

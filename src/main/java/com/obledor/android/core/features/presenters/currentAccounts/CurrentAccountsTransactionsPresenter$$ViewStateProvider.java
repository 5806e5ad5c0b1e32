/*
 * Returns the Moxy view state for CurrentAccountsTransactionsPresenter by building a fresh
 * CurrentAccountsTransactionsView$$State on every getViewState call, so no two callers receive the
 * same object.
 */
package com.obledor.android.core.features.presenters.currentAccounts;

import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsTransactionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CurrentAccountsTransactionsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new CurrentAccountsTransactionsView$$State();
	}
}

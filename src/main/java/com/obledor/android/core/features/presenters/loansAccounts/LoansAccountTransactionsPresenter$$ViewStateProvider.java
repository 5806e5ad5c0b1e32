/*
 * Provides the Moxy view state for LoansAccountTransactionsPresenter; getViewState takes no input
 * and returns a new LoansAccountTransactionsView$$State each time, keeping no fields in the
 * provider.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import com.obledor.android.core.features.views.loansAccounts.LoansAccountTransactionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoansAccountTransactionsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new LoansAccountTransactionsView$$State();
	}
}

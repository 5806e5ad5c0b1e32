/*
 * Supplies LoansAccountsDetailsPresenter's Moxy view state by creating a separate
 * LoansAccountsDetailsView$$State on every getViewState call, with no instance stored or reused
 * here.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import com.obledor.android.core.features.views.loansAccounts.LoansAccountsDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoansAccountsDetailsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new LoansAccountsDetailsView$$State();
	}
}

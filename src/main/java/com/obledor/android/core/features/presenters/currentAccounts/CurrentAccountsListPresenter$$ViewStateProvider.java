/*
 * Provides CurrentAccountsListPresenter's Moxy view state: getViewState always constructs and
 * returns a new CurrentAccountsListView$$State, with no fields or cached instance kept here.
 */
package com.obledor.android.core.features.presenters.currentAccounts;

import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CurrentAccountsListPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new CurrentAccountsListView$$State();
	}
}

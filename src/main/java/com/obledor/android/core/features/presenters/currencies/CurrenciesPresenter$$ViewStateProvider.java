/*
 * Gives Moxy the view state for CurrenciesPresenter, creating a fresh CurrenciesView$$State on
 * each getViewState call without caching or keeping any fields.
 */
package com.obledor.android.core.features.presenters.currencies;

import com.obledor.android.core.features.views.currencies.CurrenciesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CurrenciesPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new CurrenciesView$$State();
	}
}

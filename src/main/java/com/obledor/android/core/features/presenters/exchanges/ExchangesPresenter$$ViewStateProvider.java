/*
 * Provides the Moxy view state for ExchangesPresenter; getViewState creates a separate
 * ExchangesView$$State per call, and the provider holds no state of its own.
 */
package com.obledor.android.core.features.presenters.exchanges;

import com.obledor.android.core.features.views.exchanges.ExchangesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ExchangesPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ExchangesView$$State();
	}
}

/*
 * Hands Moxy a new ExchangesValueView$$State whenever the exchange-value presenter's view state is
 * requested.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ExchangesValuePresenter$$ViewStateProvider  extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
        return new ExchangesValueView$$State();
	}
}

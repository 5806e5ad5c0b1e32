/*
 * Provides the Moxy view state for CreditCardsListPresenter; getViewState constructs a new
 * CreditCardsListView$$State per call, so separate calls never share one instance.
 */
package com.obledor.android.core.features.presenters.creditCards;

import com.obledor.android.core.features.views.creditCards.CreditCardsListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CreditCardsListPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new CreditCardsListView$$State();
	}
}

/*
 * Supplies the Moxy view state for DebitCardsListPresenter by creating a fresh
 * DebitCardsListView$$State on every getViewState call, with nothing cached in between.
 */
package com.obledor.android.core.features.presenters.debitCards;

import com.obledor.android.core.features.views.debitCards.DebitCardsListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DebitCardsListPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new DebitCardsListView$$State();
	}
}

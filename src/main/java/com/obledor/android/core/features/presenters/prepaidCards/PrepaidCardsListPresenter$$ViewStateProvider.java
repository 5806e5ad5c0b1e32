/*
 * Supplies the Moxy view state for PrepaidCardsListPresenter, returning a newly built
 * PrepaidCardsListView$$State from each getViewState call with nothing cached between calls.
 */
package com.obledor.android.core.features.presenters.prepaidCards;

import com.obledor.android.core.features.views.prepaidCards.PrepaidCardsListView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PrepaidCardsListPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new PrepaidCardsListView$$State();
	}
}

/*
 * Supplies AliasAvailablePresenter's Moxy view state; each getViewState call builds a new
 * AliasAvailableView$$State, and this provider keeps no state between calls.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import com.obledor.android.core.features.views.onBoarding.AliasAvailableView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AliasAvailablePresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new AliasAvailableView$$State();
	}
}

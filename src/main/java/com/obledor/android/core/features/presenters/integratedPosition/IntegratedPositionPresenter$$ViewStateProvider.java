/*
 * Returns IntegratedPositionPresenter's Moxy view state, constructing a fresh
 * IntegratedPositionView$$State on each getViewState call so that separate calls never share one
 * instance.
 */
package com.obledor.android.core.features.presenters.integratedPosition;

import com.obledor.android.core.features.views.integratedPosition.IntegratedPositionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class IntegratedPositionPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IntegratedPositionView$$State();
	}
}

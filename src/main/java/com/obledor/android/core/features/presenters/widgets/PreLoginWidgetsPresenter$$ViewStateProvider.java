/*
 * Gives Moxy the view state of the pre-login widgets presenter, which records the commands sent to
 * its view.
 */
package com.obledor.android.core.features.presenters.widgets;

import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PreLoginWidgetsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// Built new on each call.
		return new PreLoginWidgetsView$$State();
	}
}

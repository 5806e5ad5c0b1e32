/*
 * Gives Moxy the view state that the alerts presenter drives its views through.
 */
package com.obledor.android.core.features.presenters.alerts;

import com.obledor.android.core.features.views.alerts.AlertsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AlertsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// A new state on each call, holding no earlier commands.
		return new AlertsView$$State();
	}
}

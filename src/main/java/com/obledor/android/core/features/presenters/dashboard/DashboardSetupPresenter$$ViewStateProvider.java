/*
 * Provides DashboardSetupPresenter's Moxy view state; getViewState takes no arguments and returns
 * a newly created DashboardSetupView$$State each time it is called.
 */
package com.obledor.android.core.features.presenters.dashboard;

import com.obledor.android.core.features.views.dashboard.DashboardSetupView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DashboardSetupPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new DashboardSetupView$$State();
	}
}

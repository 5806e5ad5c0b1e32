/*
 * Gives Moxy the view state of the scheduled orders presenter, through which commands to its view
 * are recorded.
 */
package com.obledor.android.core.features.presenters.scheduled;

import com.obledor.android.core.features.views.scheduled.ScheduledOrdersView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ScheduledOrdersPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ScheduledOrdersView$$State();
	}
}

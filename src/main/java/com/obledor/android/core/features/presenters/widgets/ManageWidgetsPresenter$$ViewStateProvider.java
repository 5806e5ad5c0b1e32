/*
 * Supplies Moxy with the view state for the widget management presenter, recording the commands
 * sent to its view.
 */
package com.obledor.android.core.features.presenters.widgets;

import com.obledor.android.core.features.views.widgets.ManageWidgetsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ManageWidgetsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ManageWidgetsView$$State();
	}
}

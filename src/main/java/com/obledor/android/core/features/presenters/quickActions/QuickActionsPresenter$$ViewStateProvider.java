/*
 * Supplies Moxy with the view state for the quick actions presenter, which holds the commands sent
 * to its view.
 */
package com.obledor.android.core.features.presenters.quickActions;

import com.obledor.android.core.features.views.quickActions.QuickActionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class QuickActionsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// Built anew on each call.
		return new QuickActionsView$$State();
	}
}

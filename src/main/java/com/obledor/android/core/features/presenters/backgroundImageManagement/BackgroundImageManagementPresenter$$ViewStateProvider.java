/*
 * Gives Moxy the view state of the background-image management presenter, which holds view
 * commands until a view attaches.
 */
package com.obledor.android.core.features.presenters.backgroundImageManagement;

import com.obledor.android.core.features.views.backgroundImageManagement.BackgroundImageManagementView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BackgroundImageManagementPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// Each call returns a fresh, empty state.
		return new BackgroundImageManagementView$$State();
	}
}

/*
 * Provides the Moxy view state for LogoutPresenter by returning a new LogoutView$$State from each
 * getViewState call, with no cached instance.
 */
package com.obledor.android.core.features.presenters.logout;

import com.obledor.android.core.features.views.logout.LogoutView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LogoutPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new LogoutView$$State();
	}
}

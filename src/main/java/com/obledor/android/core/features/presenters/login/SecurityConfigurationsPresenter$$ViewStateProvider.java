/*
 * Supplies the Moxy view state for SecurityConfigurationsPresenter; each getViewState call returns
 * a newly built SecurityConfigurationsView$$State, and the provider keeps no fields between calls.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.features.views.login.SecurityConfigurationsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SecurityConfigurationsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new SecurityConfigurationsView$$State();
	}
}

/*
 * Provides SelectProfilePresenter's Moxy view state, constructing a separate
 * SelectProfileView$$State on every getViewState call without caching or sharing any instance.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.features.views.login.SelectProfileView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SelectProfilePresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new SelectProfileView$$State();
	}
}

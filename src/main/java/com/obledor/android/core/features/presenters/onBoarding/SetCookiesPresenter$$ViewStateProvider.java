/*
 * Provides SetCookiesPresenter's Moxy view state; getViewState constructs and returns a new
 * SetCookiesView$$State each time, and the provider holds no fields.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import com.obledor.android.core.features.views.onBoarding.SetCookiesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SetCookiesPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new SetCookiesView$$State();
	}
}

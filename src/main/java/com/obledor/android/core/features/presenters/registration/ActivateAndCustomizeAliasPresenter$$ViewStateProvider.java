/*
 * Hands Moxy the view state of the alias activation and customization presenter, where commands
 * for its view are recorded and replayed.
 */
package com.obledor.android.core.features.presenters.registration;

import com.obledor.android.core.features.views.registration.ActivateAndCustomizeAliasView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ActivateAndCustomizeAliasPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// No instance is kept between calls.
		return new ActivateAndCustomizeAliasView$$State();
	}
}

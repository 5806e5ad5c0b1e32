/*
 * Supplies Moxy with the settings configurations presenter's view state.
 */
package com.obledor.android.core.features.presenters.configurations;

import com.obledor.android.core.features.views.configurations.SettingsConfigurationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SettingsConfigurationsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// The state class is named for SettingsConfigurationView, in the singular, unlike the
		// presenter; each call returns a new one.
		return new SettingsConfigurationView$$State();
	}
}

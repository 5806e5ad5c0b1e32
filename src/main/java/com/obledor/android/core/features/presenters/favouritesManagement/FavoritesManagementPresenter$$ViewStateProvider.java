/*
 * Provides the Moxy view state for FavoritesManagementPresenter; each getViewState call builds a
 * new FavoritesManagementView$$State, and no instance is stored or shared by this provider.
 */
package com.obledor.android.core.features.presenters.favouritesManagement;

import com.obledor.android.core.features.views.favouritesManagement.FavoritesManagementView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FavoritesManagementPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new FavoritesManagementView$$State();
	}
}

/*
 * Returns a new FavoritesView$$State whenever Moxy asks for FavoritesPresenter's view state; the
 * provider has no fields and caches nothing between calls.
 */
package com.obledor.android.core.features.presenters.favorites;

import com.obledor.android.core.features.views.favorites.FavoritesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FavoritesPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new FavoritesView$$State();
	}
}

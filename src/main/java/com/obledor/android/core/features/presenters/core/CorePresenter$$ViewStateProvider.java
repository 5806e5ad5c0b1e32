/*
 * Returns a new CoreView$$State each time Moxy asks for CorePresenter's view state; the provider
 * has no fields and no other methods.
 */
package com.obledor.android.core.features.presenters.core;

import com.obledor.android.core.features.views.core.CoreView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CorePresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new CoreView$$State();
	}
}

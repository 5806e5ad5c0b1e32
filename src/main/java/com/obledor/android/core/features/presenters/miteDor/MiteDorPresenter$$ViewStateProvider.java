/*
 * Provides the Moxy view state for MiteDorPresenter, constructing a fresh MiteDorView$$State on
 * every getViewState call with no instance cached between calls.
 */
package com.obledor.android.core.features.presenters.miteDor;

import com.obledor.android.core.features.views.miteDor.MiteDorView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MiteDorPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new MiteDorView$$State();
	}
}

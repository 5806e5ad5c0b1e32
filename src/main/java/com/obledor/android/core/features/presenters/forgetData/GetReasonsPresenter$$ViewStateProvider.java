/*
 * Gives Moxy the view state for GetReasonsPresenter; getViewState always creates and returns a new
 * GetReasonsView$$State, never a reused one.
 */
package com.obledor.android.core.features.presenters.forgetData;

import com.obledor.android.core.features.views.forgetData.GetReasonsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GetReasonsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new GetReasonsView$$State();
	}
}

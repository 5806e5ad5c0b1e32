/*
 * Supplies Moxy with the branches presenter's view state.
 */
package com.obledor.android.core.features.presenters.branches;

import com.obledor.android.core.features.views.branches.BranchesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BranchesPresenter$$ViewStateProvider extends ViewStateProvider {

	/**
	 * This is the hook Moxy calls for that state; it returns a new instance.
	 */
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new BranchesView$$State();
	}
}

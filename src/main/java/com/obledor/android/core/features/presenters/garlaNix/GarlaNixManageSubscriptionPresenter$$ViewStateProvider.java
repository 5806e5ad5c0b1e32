/*
 * Supplies the Moxy view state for GarlaNixManageSubscriptionPresenter; every getViewState call
 * returns a newly built GarlaNixManageSubscriptionView$$State, and nothing is cached between
 * calls.
 */
package com.obledor.android.core.features.presenters.garlaNix;

import com.obledor.android.core.features.views.garlaNix.GarlaNixManageSubscriptionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GarlaNixManageSubscriptionPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new GarlaNixManageSubscriptionView$$State();
	}
}

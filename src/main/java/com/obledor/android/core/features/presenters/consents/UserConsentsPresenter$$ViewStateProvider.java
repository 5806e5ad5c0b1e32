/*
 * Returns the Moxy view state used with UserConsentsPresenter, building a new
 * UserConsentsView$$State on each getViewState call with no cached instance.
 */
package com.obledor.android.core.features.presenters.consents;

import com.obledor.android.core.features.views.consents.UserConsentsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class UserConsentsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new UserConsentsView$$State();
	}
}

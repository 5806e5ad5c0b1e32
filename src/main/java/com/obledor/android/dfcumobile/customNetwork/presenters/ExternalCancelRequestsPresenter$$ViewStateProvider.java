/*
 * Supplies Moxy with a new ExternalCancelRequestsView$$State whenever the external cancel-requests
 * presenter's view state is requested.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.ExternalCancelRequestsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ExternalCancelRequestsPresenter$$ViewStateProvider  extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
        return new ExternalCancelRequestsView$$State();
	}
}

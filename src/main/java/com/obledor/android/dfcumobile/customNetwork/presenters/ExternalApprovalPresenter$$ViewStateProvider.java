/*
 * Gives Moxy a new ExternalApprovalView$$State each time the external approval presenter's view
 * state is requested.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.ExternalApprovalView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ExternalApprovalPresenter$$ViewStateProvider  extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
        return new ExternalApprovalView$$State();
	}
}

/*
 * Supplies Moxy with the view state of the cheque request presenter.
 */
package com.obledor.android.core.features.presenters.cheques.requestCheques;

import com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RequestChequesPresenter$$ViewStateProvider extends ViewStateProvider {

	/**
	 * Views attached to that presenter receive its calls through the returned state.
	 */
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new RequestChequesView$$State();
	}
}

/*
 * Gives Moxy the view state for the presenter of transfer periodicities, holding the commands sent
 * to its view.
 */
package com.obledor.android.core.features.presenters.transfer;

import com.obledor.android.core.features.views.transfer.TransfersPeriodicitiesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TransfersPeriodicitiesPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// A fresh state on every call.
		return new TransfersPeriodicitiesView$$State();
	}
}

/*
 * Provides the Moxy view state for LoansPaymentsPlanPresenter, returning a freshly constructed
 * LoansPaymentsPlanView$$State from every getViewState call, with nothing cached between calls.
 */
package com.obledor.android.core.features.presenters.loansPaymentsPlan;

import com.obledor.android.core.features.views.loansPaymentsPlan.LoansPaymentsPlanView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoansPaymentsPlanPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new LoansPaymentsPlanView$$State();
	}
}

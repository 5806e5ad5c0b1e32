/*
 * Gives Moxy a new DstvPaymentView$$State each time it asks for the DSTV payment presenter's view
 * state, and Moxy keeps and reapplies view commands through that object.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.DstvPaymentView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DstvPaymentPresenter$$ViewStateProvider  extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
        return new DstvPaymentView$$State();
	}
}

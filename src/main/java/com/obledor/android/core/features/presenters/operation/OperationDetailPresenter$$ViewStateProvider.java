/*
 * Supplies the Moxy view state for OperationDetailPresenter; every getViewState call returns a
 * freshly built OperationDetailView$$State, with nothing cached between calls.
 */
package com.obledor.android.core.features.presenters.operation;

import com.obledor.android.core.features.views.operation.OperationDetailView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OperationDetailPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new OperationDetailView$$State();
	}
}

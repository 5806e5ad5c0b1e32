/*
 * Supplies Moxy with the transaction workflow presenter's view state, taken from the
 * views.transationWorkflow package, which records that view's commands.
 */
package com.obledor.android.core.features.presenters.transactionWorkflow;

import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TransactionWorkflowPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new TransactionWorkflowView$$State();
	}
}

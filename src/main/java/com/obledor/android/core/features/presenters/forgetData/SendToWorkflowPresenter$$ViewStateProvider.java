/*
 * Provides the Moxy view state for SendToWorkflowPresenter, building a separate
 * SendToWorkflowView$$State on every getViewState call while the provider itself stays stateless.
 */
package com.obledor.android.core.features.presenters.forgetData;

import com.obledor.android.core.features.views.forgetData.SendToWorkflowView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SendToWorkflowPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new SendToWorkflowView$$State();
	}
}

/*
 * Supplies SecurityQuestionsNoCredentialsPresenter's Moxy view state: getViewState takes no
 * arguments and builds a fresh SecurityQuestionsNoCredentialsView$$State every time, so no view
 * state object is shared or cached here.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions;

import com.obledor.android.core.features.views.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SecurityQuestionsNoCredentialsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new SecurityQuestionsNoCredentialsView$$State();
	}
}

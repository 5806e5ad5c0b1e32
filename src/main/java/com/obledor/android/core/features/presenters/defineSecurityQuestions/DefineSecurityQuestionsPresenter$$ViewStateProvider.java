/*
 * Returns the Moxy view state for DefineSecurityQuestionsPresenter; each getViewState call builds
 * a new DefineSecurityQuestionsView$$State, and this provider has no fields to share across calls.
 */
package com.obledor.android.core.features.presenters.defineSecurityQuestions;

import com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DefineSecurityQuestionsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new DefineSecurityQuestionsView$$State();
	}
}

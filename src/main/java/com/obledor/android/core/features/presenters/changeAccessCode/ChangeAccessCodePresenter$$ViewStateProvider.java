/*
 * Hands Moxy the view state of the change-access-code presenter.
 */
package com.obledor.android.core.features.presenters.changeAccessCode;

import com.obledor.android.core.features.views.changeAccessCode.ChangeAccessCodeView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChangeAccessCodePresenter$$ViewStateProvider extends ViewStateProvider {

	/**
	 * Each request gets a fresh state with no recorded commands.
	 */
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ChangeAccessCodeView$$State();
	}
}

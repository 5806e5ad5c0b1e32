/*
 * Supplies Moxy with the view state of the CalleVik presenter.
 */
package com.obledor.android.core.features.presenters.calleVik;

import com.obledor.android.core.features.views.calleVik.CalleVikView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CalleVikPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// A new, empty CalleVikView$$State on every call.
		return new CalleVikView$$State();
	}
}

/*
 * Returns a new LoggerView$$State each time Moxy requests LoggerPresenter's view state; the
 * provider keeps no fields and no instance.
 */
package com.obledor.android.core.features.presenters.logger;

import com.obledor.android.core.features.views.logger.LoggerView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoggerPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new LoggerView$$State();
	}
}

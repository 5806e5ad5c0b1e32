/*
 * Gives Moxy the view state for MessagesCounterPresenter; getViewState always returns a newly
 * created MessagesCounterView$$State, and the provider holds no fields to share.
 */
package com.obledor.android.core.features.presenters.messagesCounter;

import com.obledor.android.core.features.views.messagesCounter.MessagesCounterView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MessagesCounterPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new MessagesCounterView$$State();
	}
}

/*
 * Gives Moxy the view state for MessageDeletePresenter; each getViewState call constructs a
 * separate MessageDeleteView$$State, and the provider keeps no fields between calls.
 */
package com.obledor.android.core.features.presenters.messages;

import com.obledor.android.core.features.views.messages.MessageDeleteView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MessageDeletePresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new MessageDeleteView$$State();
	}
}

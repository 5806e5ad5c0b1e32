/*
 * Hands Moxy a view state for ContentGroupPresenter: each getViewState call creates a separate
 * ContentGroupView$$State, and the provider itself keeps no fields.
 */
package com.obledor.android.core.features.presenters.contents;

import com.obledor.android.core.features.views.contents.ContentGroupView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ContentGroupPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ContentGroupView$$State();
	}
}

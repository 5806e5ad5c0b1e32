/*
 * Gives Moxy the view state for EmailDocumentsPresenter, returning a newly constructed
 * EmailDocumentsView$$State from each getViewState call without keeping any fields.
 */
package com.obledor.android.core.features.presenters.email;

import com.obledor.android.core.features.views.email.EmailDocumentsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class EmailDocumentsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new EmailDocumentsView$$State();
	}
}

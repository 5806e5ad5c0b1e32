/*
 * Supplies Moxy with a new EmailSubscriptionView$$State whenever the email subscription
 * presenter's view state is requested.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.EmailSubscriptionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class EmailSubscriptionPresenter$$ViewStateProvider  extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
        return new EmailSubscriptionView$$State();
	}
}

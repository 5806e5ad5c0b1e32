/*
 * Hands Moxy the view state for CustomerImageManagementPresenter, constructing a separate
 * CustomerImageManagementView$$State on each getViewState call rather than returning a stored or
 * shared instance.
 */
package com.obledor.android.core.features.presenters.customerImageManagement;

import com.obledor.android.core.features.views.customerImageManagement.CustomerImageManagementView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CustomerImageManagementPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new CustomerImageManagementView$$State();
	}
}

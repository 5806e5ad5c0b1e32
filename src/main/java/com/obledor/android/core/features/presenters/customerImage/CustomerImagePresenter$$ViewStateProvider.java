/*
 * Supplies the Moxy view state for CustomerImagePresenter; every getViewState call creates a new
 * CustomerImageView$$State, and the provider keeps no state.
 */
package com.obledor.android.core.features.presenters.customerImage;

import com.obledor.android.core.features.views.customerImage.CustomerImageView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CustomerImagePresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new CustomerImageView$$State();
	}
}

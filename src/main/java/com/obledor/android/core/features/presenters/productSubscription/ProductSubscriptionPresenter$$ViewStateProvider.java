/*
 * Provides ProductSubscriptionPresenter's Moxy view state by creating a new
 * ProductSubscriptionView$$State on every getViewState call, with no fields or stored instance in
 * the provider.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import com.obledor.android.core.features.views.productSubscription.ProductSubscriptionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProductSubscriptionPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ProductSubscriptionView$$State();
	}
}

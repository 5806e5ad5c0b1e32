/*
 * Supplies Moxy with the view state of the cart transactions presenter.
 */
package com.obledor.android.core.features.presenters.cart;

import com.obledor.android.core.features.views.cart.CartTransactionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CartTransactionsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// The state holds view calls until a view attaches.
		return new CartTransactionsView$$State();
	}
}

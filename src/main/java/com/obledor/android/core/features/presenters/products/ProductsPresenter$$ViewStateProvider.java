/*
 * Supplies the Moxy view state for ProductsPresenter; getViewState always builds and returns a
 * separate ProductsView$$State, keeping no state between calls.
 */
package com.obledor.android.core.features.presenters.products;

import com.obledor.android.core.features.views.products.ProductsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProductsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ProductsView$$State();
	}
}

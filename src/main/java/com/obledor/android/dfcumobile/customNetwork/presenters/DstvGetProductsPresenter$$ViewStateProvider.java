/*
 * Hands Moxy a new view-state object for the product-list view on each call; Moxy uses it to hold
 * and replay that view's commands.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.DstvGetProductsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DstvGetProductsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DstvGetProductsView$$State();
    }
}

/*
 * Gives Moxy the view state for CustomProductPresenter: each getViewState call returns a new
 * CustomProductsView$$State, an MvpViewState that sits between the presenter and
 * CustomProductsView.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.CustomProductsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CustomProductPresenter$$ViewStateProvider extends ViewStateProvider {
    public CustomProductPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CustomProductsView$$State();
    }
}

/*
 * Supplies Moxy with a new CurrenciesView$$State each time it asks for the view state behind
 * CurrencyPresenter.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.CurrenciesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CurrencyPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CurrenciesView$$State();
    }
}

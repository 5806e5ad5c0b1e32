/*
 * Supplies the Moxy view state for PaywayServiceProviderDetailsPresenter: each getViewState call
 * returns a new PaywayServiceProviderDetailsView$$State, through which that presenter's view
 * commands pass.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PaywayServiceProviderDetailsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaywayServiceProviderDetailsView$$State();
    }
}

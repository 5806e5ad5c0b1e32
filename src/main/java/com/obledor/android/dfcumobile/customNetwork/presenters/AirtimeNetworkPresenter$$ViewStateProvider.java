/*
 * Hands Moxy the view-state for AirtimeNetworkPresenter; each getViewState call builds a new
 * AirtimeNetworksView$$State instead of reusing an earlier one.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.AirtimeNetworksView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AirtimeNetworkPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<?extends MvpView> getViewState() {
        return new AirtimeNetworksView$$State();
    }
}

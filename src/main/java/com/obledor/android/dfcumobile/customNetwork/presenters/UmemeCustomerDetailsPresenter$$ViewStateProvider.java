/*
 * Moxy ViewStateProvider for UmemeCustomerDetailsPresenter: getViewState returns a new
 * UmemeCustomerDetailsView$$State, which relays presenter commands to the view.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.UmemeCustomerDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class UmemeCustomerDetailsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UmemeCustomerDetailsView$$State();
    }
}

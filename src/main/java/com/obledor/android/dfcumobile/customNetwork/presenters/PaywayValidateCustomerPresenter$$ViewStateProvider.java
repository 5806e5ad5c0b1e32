/*
 * Supplies the Moxy view state for PaywayValidateCustomerPresenter: each getViewState call returns
 * a new PaywayValidateCustomerView$$State, through which that presenter's view commands pass.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PaywayValidateCustomerPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaywayValidateCustomerView$$State();
    }
}

/*
 * Gives Moxy the view state for DatabundlePaymentPresenter: each getViewState call returns a new
 * DatabundlePaymentView$$State, an MvpViewState between the presenter and DatabundlePaymentView.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.DatabundlePaymentView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DatabundlePaymentPresenter$$ViewStateProvider extends ViewStateProvider {
    public DatabundlePaymentPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DatabundlePaymentView$$State();
    }
}

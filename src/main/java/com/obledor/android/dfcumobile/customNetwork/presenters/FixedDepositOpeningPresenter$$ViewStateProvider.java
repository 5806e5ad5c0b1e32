/*
 * Supplies Moxy with a new FixedDepositOpeningView$$State whenever the fixed deposit opening
 * presenter needs a view state to buffer its view commands.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.FixedDepositOpeningView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FixedDepositOpeningPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FixedDepositOpeningView$$State();
    }
}

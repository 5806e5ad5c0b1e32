/*
 * Gives Moxy the view state for DfcuTransferPresenter, building a new DfcuTransferView$$State on
 * every getViewState call.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.DfcuTransferView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DfcuTransferPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DfcuTransferView$$State();
    }
}

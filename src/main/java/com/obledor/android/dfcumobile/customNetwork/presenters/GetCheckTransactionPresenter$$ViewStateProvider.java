/*
 * Supplies Moxy with a new GetCheckTransactionView$$State whenever the check transaction presenter
 * needs a view state to buffer its view commands.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.GetCheckTransactionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GetCheckTransactionPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GetCheckTransactionView$$State();
    }
}

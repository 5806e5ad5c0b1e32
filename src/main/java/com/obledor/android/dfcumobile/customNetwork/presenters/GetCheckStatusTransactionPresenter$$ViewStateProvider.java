/*
 * Supplies Moxy with a new GetCheckStatusTransactionView$$State whenever the check status
 * presenter needs a view state to buffer its view commands.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.GetCheckStatusTransactionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GetCheckStatusTransactionPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GetCheckStatusTransactionView$$State();
    }
}

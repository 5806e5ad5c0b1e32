/*
 * Supplies Moxy with a new CancelChequesView$$State each time it asks for the view state behind
 * CancelChequesPresenter, which getViewState() then returns.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.CancelChequesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CancelChequesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CancelChequesView$$State();
    }
}

/*
 * Hands Moxy the view-state for CancelChequesMotivePresenter; each getViewState call builds a new
 * CancelChequesMotiveView$$State instead of reusing one.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.CancelChequesMotiveView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CancelChequesMotivePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<?extends MvpView> getViewState() {
        return new CancelChequesMotiveView$$State();
    }
}

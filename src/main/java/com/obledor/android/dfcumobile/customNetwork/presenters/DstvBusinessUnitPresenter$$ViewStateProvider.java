/*
 * Hands Moxy a new view-state object for the business-unit view on each call; Moxy uses it to hold
 * and replay that view's commands.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.DstvBusinessUnitView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DstvBusinessUnitPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DstvBusinessUnitView$$State();
    }
}

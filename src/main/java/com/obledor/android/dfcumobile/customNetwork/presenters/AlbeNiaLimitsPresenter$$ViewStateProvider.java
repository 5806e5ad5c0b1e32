package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.AlbeNiaLimitsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy takes this presenter's view state from here. Every call returns a new
 * AlbeNiaLimitsView$$State.
 */
public class AlbeNiaLimitsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AlbeNiaLimitsView$$State();
    }
}

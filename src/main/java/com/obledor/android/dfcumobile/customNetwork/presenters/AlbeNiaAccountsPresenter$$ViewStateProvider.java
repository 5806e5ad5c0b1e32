package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.AlbeNiaAccountsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy takes this presenter's view state from here. Every call returns a new
 * AlbeNiaAccountsView$$State.
 */
public class AlbeNiaAccountsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AlbeNiaAccountsView$$State();
    }
}

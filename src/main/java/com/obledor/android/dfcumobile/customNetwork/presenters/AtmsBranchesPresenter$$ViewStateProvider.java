/*
 * Hands Moxy the view-state for AtmsBranchesPresenter; each getViewState call builds a new
 * AtmsBranchesView$$State rather than reusing one.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.AtmsBranchesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AtmsBranchesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<?extends MvpView> getViewState() {
        return new AtmsBranchesView$$State();
    }
}

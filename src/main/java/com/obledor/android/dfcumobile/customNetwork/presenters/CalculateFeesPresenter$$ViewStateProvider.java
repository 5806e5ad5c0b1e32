/*
 * Hands Moxy the view-state for CalculateFeesPresenter; each getViewState call builds a new
 * CalculateFeesView$$State rather than reusing one.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.CalculateFeesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CalculateFeesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<?extends MvpView> getViewState() {
        return new CalculateFeesView$$State();
    }
}

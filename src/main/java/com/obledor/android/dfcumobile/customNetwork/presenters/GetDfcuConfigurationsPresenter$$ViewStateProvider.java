/*
 * Supplies Moxy with a new GetDfcuConfigurationsView$$State whenever the configurations presenter
 * needs a view state to buffer its view commands.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.GetDfcuConfigurationsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GetDfcuConfigurationsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GetDfcuConfigurationsView$$State();
    }
}

/*
 * Gives Moxy the view state for DataBundlePeriodsPresenter: each getViewState call returns a new
 * DataBundlePeriodsView$$State, an MvpViewState between the presenter and DataBundlePeriodsView.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.DataBundlePeriodsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DataBundlePeriodsPresenter$$ViewStateProvider extends ViewStateProvider {
    public DataBundlePeriodsPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DataBundlePeriodsView$$State();
    }
}

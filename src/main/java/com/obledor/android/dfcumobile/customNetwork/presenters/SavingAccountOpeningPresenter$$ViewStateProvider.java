/*
 * Supplies the Moxy view state for SavingAccountOpeningPresenter: each getViewState call returns a
 * new SavingAccountOpeningView$$State for that presenter's view commands.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.SavingAccountOpeningView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SavingAccountOpeningPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SavingAccountOpeningView$$State();
    }
}

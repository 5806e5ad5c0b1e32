/*
 * Links BelteDorAccountOpeningPresenter to its Moxy view state, the object that receives the
 * presenter's commands for BelteDorAccountOpeningView.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.BelteDorAccountOpeningView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BelteDorAccountOpeningPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new state that holds no commands yet.
        return new BelteDorAccountOpeningView$$State();
    }
}

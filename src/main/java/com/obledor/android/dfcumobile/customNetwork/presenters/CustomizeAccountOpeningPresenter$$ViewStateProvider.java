/*
 * Gives Moxy the view state for CustomizeAccountOpeningPresenter: each getViewState call returns a
 * new CustomizeAccountOpeningView$$State, an MvpViewState placed between the presenter and its
 * view.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.CustomizeAccountOpeningView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CustomizeAccountOpeningPresenter$$ViewStateProvider extends ViewStateProvider {
    public CustomizeAccountOpeningPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CustomizeAccountOpeningView$$State();
    }
}

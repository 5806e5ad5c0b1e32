/*
 * Gives Moxy the view state for GetTransfersTypePresenter by returning a new
 * GetTransfersTypeView$$State, which holds commands for the view, on each call.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.GetTransfersTypeView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GetTransfersTypePresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new GetTransfersTypeView$$State();
  }
}

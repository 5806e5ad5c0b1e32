/*
 * Gives Moxy the view state for UmemePaymentPresenter: every getViewState call builds a new
 * UmemePaymentView$$State, through which the presenter's view commands pass.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.UmemePaymentView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class UmemePaymentPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new UmemePaymentView$$State();
  }
}

/*
 * Gives Moxy the view state for UmemePaymentTypesPresenter: every getViewState call builds a new
 * UmemePaymentTypesView$$State for its view commands.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.UmemePaymentTypesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class UmemePaymentTypesPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new UmemePaymentTypesView$$State();
  }
}

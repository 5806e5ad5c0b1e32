/*
 * Supplies Moxy with the view-state object for MobileMoneyPaymentPresenter, returning a new
 * MobileMoneyPaymentView$$State on every call.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.MobileMoneyPaymentView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MobileMoneyPaymentPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new MobileMoneyPaymentView$$State();
  }
}

/*
 * Supplies Moxy with the view-state object for MobileMoneyPaymentTypesPresenter, returning a new
 * MobileMoneyPaymentTypesView$$State on every call.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.MobileMoneyPaymentTypesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MobileMoneyPaymentTypesPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new MobileMoneyPaymentTypesView$$State();
  }
}

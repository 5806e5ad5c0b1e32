/*
 * Supplies Moxy with the view-state object for NssfPaymentPresenter, returning a new
 * NssfPaymentView$$State on every call.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.NssfPaymentView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class NssfPaymentPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new NssfPaymentView$$State();
  }
}

package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.LansaVanPaymentView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy uses this to create the view state that relays commands to LansaVanPaymentView.
 */
@SuppressWarnings("ALL")
public class LansaVanPaymentPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new LansaVanPaymentView$$State();
  }

}

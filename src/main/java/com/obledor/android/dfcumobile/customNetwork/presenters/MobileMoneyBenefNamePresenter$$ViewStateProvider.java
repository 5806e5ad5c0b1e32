/*
 * Supplies Moxy with the view-state object for MobileMoneyBenefNamePresenter. Each getViewState()
 * call builds a new MobileMoneyBenefNameView$$State instance, and the presenter's view commands
 * pass through that object.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.MobileMoneyBenefNameView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MobileMoneyBenefNamePresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new MobileMoneyBenefNameView$$State();
  }
}

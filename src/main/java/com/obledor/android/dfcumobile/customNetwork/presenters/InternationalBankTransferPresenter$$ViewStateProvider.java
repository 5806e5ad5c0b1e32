/*
 * Gives Moxy the view state for InternationalBankTransferPresenter by returning a new
 * InternationalBankTransferView$$State on each getViewState call. That state holds the commands
 * sent to the view.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.InternationalBankTransferView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class InternationalBankTransferPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new InternationalBankTransferView$$State();
  }
}

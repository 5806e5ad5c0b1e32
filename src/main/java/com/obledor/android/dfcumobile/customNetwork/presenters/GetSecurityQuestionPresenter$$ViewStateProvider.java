/*
 * Gives Moxy the view state for GetSecurityQuestionPresenter. Each getViewState call returns a new
 * GetSecurityQuestionView$$State, which holds the commands sent to the view.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.GetSecurityQuestionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GetSecurityQuestionPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new GetSecurityQuestionView$$State();
  }
}

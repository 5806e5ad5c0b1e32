/*
 * Gives Moxy the view state for UserBlackListDestailsPresenter: every getViewState call builds a
 * new UserBlackListDetailsView$$State, the state type for UserBlackListDetailsView commands.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.UserBlackListDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class UserBlackListDestailsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new UserBlackListDetailsView$$State();
  }
}

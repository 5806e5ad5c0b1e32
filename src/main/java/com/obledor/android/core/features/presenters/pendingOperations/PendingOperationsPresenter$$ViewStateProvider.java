/*
 * Supplies Moxy with a new PendingOperationsView$$State each time getViewState is called, to hold
 * the commands the presenter sends its views.
 */
package com.obledor.android.core.features.presenters.pendingOperations;

import com.obledor.android.core.features.views.pendingOperations.PendingOperationsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PendingOperationsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PendingOperationsView$$State();
  }
}

/*
 * Supplies Moxy with the view-state object for NonEditableFieldsPresenter, returning a new
 * NonEditableFieldsView$$State on every call.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.NonEditableFieldsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class NonEditableFieldsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new NonEditableFieldsView$$State();
  }
}

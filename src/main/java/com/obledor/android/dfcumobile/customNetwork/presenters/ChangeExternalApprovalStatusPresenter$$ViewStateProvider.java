/*
 * Supplies Moxy with a new ChangeExternalApprovalStatusView$$State each time it asks for the view
 * state behind ChangeExternalApprovalStatusPresenter.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.ChangeExternalApprovalStatusView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChangeExternalApprovalStatusPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeExternalApprovalStatusView$$State();
    }
}

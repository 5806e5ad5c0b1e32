/*
 * Supplies the Moxy view state for SchoolPostPaymentPresenter: each getViewState call returns a
 * new SchoolPaymentView$$State for that presenter's view commands.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.SchoolPaymentView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SchoolPostPaymentPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SchoolPaymentView$$State();
    }
}

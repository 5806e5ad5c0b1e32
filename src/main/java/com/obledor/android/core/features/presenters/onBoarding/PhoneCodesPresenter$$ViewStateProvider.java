/*
 * Supplies a new PhoneCodesView$$State on every getViewState call, which serves as the view state
 * for PhoneCodesPresenter's view.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import com.obledor.android.core.features.views.onBoarding.PhoneCodesView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PhoneCodesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PhoneCodesView$$State();
    }

}

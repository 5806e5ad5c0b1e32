/*
 * Returns a new ValidateSecurityQuestionView$$State whenever Moxy asks;
 * ValidateSecurityQuestionPresenter issues commands to its view through that state object.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.ValidateSecurityQuestionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

@SuppressWarnings("ALL")
public class ValidateSecurityQuestionPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ValidateSecurityQuestionView$$State();
    }

}

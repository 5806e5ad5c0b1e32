/*
 * Supplies Moxy with a new UserPhoneNumberView$$State on each getViewState call;
 * UserPhoneNumberPresenter reaches its view through that state object.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.UserPhoneNumberView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

@SuppressWarnings("ALL")
public class UserPhoneNumberPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UserPhoneNumberView$$State();
    }

}

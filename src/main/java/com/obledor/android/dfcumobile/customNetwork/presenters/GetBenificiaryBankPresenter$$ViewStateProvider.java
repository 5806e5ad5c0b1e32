/*
 * Supplies Moxy with a new GetBenificiaryBankView$$State whenever the beneficiary bank presenter
 * needs a view state to buffer its view commands.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.GetBenificiaryBankView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GetBenificiaryBankPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GetBenificiaryBankView$$State();
    }
}

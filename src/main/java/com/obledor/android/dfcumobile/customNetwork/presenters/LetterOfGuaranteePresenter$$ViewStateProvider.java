/*
 * Supplies Moxy with a new LetterOfGuaranteeView$$State each time getViewState is called, so every
 * call gets its own state instance.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.LetterOfGuaranteeView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LetterOfGuaranteePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LetterOfGuaranteeView$$State();
    }
}

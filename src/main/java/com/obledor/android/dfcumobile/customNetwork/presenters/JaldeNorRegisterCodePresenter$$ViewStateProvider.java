/*
 * Moxy ViewStateProvider for JaldeNorRegisterCodePresenter: getViewState returns a new
 * JaldeNorRegisterCodeView$$State, which relays presenter commands to the view.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.JaldeNorRegisterCodeView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class JaldeNorRegisterCodePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new JaldeNorRegisterCodeView$$State();
    }
}

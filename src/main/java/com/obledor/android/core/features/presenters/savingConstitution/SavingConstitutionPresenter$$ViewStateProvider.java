/*
 * Supplies Moxy with the view state of the saving constitution presenter, which keeps the commands
 * aimed at its view for attached views.
 */
package com.obledor.android.core.features.presenters.savingConstitution;

import com.obledor.android.core.features.views.savingConstitution.SavingConstitutionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SavingConstitutionPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SavingConstitutionView$$State();
    }
}

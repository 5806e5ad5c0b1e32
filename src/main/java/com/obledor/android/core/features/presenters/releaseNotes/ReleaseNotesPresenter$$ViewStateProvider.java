/*
 * Gives Moxy the release notes presenter's view state, which is the ErrorView state from the
 * app.mvp.view package.
 */
package com.obledor.android.core.features.presenters.releaseNotes;

import app.mvp.view.ErrorView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ReleaseNotesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ErrorView$$State();
    }
}

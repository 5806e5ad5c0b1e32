/*
 * Gives Moxy a new ValidateSchoolStudentView$$State on every getViewState call;
 * ValidateSchoolStudentPresenter sends its view commands through that state object.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.dfcumobile.customNetwork.views.ValidateSchoolStudentView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

@SuppressWarnings("ALL")
public class ValidateSchoolStudentPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ValidateSchoolStudentView$$State();
    }

}

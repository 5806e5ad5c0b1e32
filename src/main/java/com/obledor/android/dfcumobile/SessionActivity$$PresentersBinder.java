/*
 * Tells Moxy which presenters SessionActivity holds, here a single field, logoutPresenter. Moxy
 * calls providePresenter to create a fresh LogoutPresenter and then bind to store it in the
 * activity's field. Because bind assigns that field directly from this class, it must be visible
 * within the package.
 */
package com.obledor.android.dfcumobile;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SessionActivity$$PresentersBinder extends PresenterBinder<SessionActivity> {
    @Override
    public List<PresenterField<? super SessionActivity>> getPresenterFields() {
        List<PresenterField<? super SessionActivity>> presenters = new ArrayList<>(1);

        presenters.add(new LogoutPresenterField());

        return presenters;
    }

    public class LogoutPresenterField extends PresenterField<SessionActivity> {
        public LogoutPresenterField() {
            super("logoutPresenter", null, LogoutPresenter.class);
        }

        @Override
        public void bind(SessionActivity target, MvpPresenter presenter) {
            target.logoutPresenter = (LogoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SessionActivity target) {
            return new LogoutPresenter();
        }
    }
}

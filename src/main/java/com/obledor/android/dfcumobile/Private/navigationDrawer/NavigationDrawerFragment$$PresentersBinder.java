/*
 * Supplies the presenter wiring for NavigationDrawerFragment. getPresenterFields returns one field
 * descriptor: its providePresenter builds a new LogoutPresenter, and its bind writes that
 * presenter into the fragment's logoutPresenter field.
 */
package com.obledor.android.dfcumobile.Private.navigationDrawer;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NavigationDrawerFragment$$PresentersBinder extends PresenterBinder<NavigationDrawerFragment> {
    @Override
    public List<PresenterField<? super NavigationDrawerFragment>> getPresenterFields() {
        // The initial capacity of 1 matches the single descriptor added below.
        List<PresenterField<? super NavigationDrawerFragment>> presenters = new ArrayList<PresenterField<? super NavigationDrawerFragment>>(1);
        presenters.add(new LogoutPresenterField());
        return presenters;
    }

    public class LogoutPresenterField extends PresenterField<NavigationDrawerFragment> {
        public LogoutPresenterField() {
            // The tag string is the same as the name of the fragment field that bind assigns.
            super("logoutPresenter", null, LogoutPresenter.class);
        }

        @Override
        public void bind(NavigationDrawerFragment target, MvpPresenter presenter) {
            // This is a direct field write, so logoutPresenter must stay visible to code in this
            // package.
            target.logoutPresenter = (LogoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NavigationDrawerFragment target) {
            // A fresh presenter is returned each time one is requested for this tag.
            return new LogoutPresenter();
        }
    }

}

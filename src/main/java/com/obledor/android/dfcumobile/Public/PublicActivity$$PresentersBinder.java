/*
 * Tells Moxy how to create and attach the three presenters of PublicActivity. Each inner field
 * class pairs a tag with a presenter class. It builds a new presenter in providePresenter and
 * writes it into the matching activity field in bind. getPresenterFields hands Moxy the three
 * entries in the order configurations, settings, logout, and appends no entries from a base class
 * binder.
 */
package com.obledor.android.dfcumobile.Public;

import com.obledor.android.core.features.presenters.configurations.ConfigurationsPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.logout.LogoutPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PublicActivity$$PresentersBinder extends PresenterBinder<PublicActivity> {

    /**
     * The pattern is the same for all three field classes: the tag matches the activity field
     * name, the id is null, and bind casts the presenter to the declared class before assigning
     * it.
     */
    public class LogoutPresenterField extends PresenterField<PublicActivity> {
        public LogoutPresenterField() {
            super("logoutPresenter", null, LogoutPresenter.class);
        }

        @Override
        public void bind(PublicActivity target, MvpPresenter presenter) {
            target.logoutPresenter = (LogoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PublicActivity target) {
            return new LogoutPresenter();
        }
    }

    public class ConfigurationsPresenterField extends PresenterField<PublicActivity> {
        public ConfigurationsPresenterField() {
            super("configurationsPresenter", null, ConfigurationsPresenter.class);
        }

        @Override
        public void bind(PublicActivity target, MvpPresenter presenter) {
            target.configurationsPresenter = (ConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PublicActivity target) {
            return new ConfigurationsPresenter();
        }
    }

    public class SettingsConfigurationsPresenterField extends PresenterField<PublicActivity> {
        public SettingsConfigurationsPresenterField() {
            super("settingsConfigurationsPresenter", null, SettingsConfigurationsPresenter.class);
        }

        @Override
        public void bind(PublicActivity target, MvpPresenter presenter) {
            target.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PublicActivity target) {
            return new SettingsConfigurationsPresenter();
        }
    }


    @Override
    public List<PresenterField<? super PublicActivity>> getPresenterFields() {
        // The initial capacity of 3 matches the three entries added, and Moxy receives them in the
        // order they are added here.
        List<PresenterField<? super PublicActivity>> presenterFields = new ArrayList<>(3);
        presenterFields.add(new ConfigurationsPresenterField());
        presenterFields.add(new SettingsConfigurationsPresenterField());
        presenterFields.add(new LogoutPresenterField());
        return presenterFields;
    }
}

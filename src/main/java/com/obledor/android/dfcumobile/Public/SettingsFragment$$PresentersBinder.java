/*
 * Tells Moxy which presenters SettingsFragment needs, and how to create each one and store it in
 * the fragment. getPresenterFields returns one PresenterField per presenter: this class's own two
 * come first, then everything BaseFragment's binder reports. Each field pairs providePresenter,
 * which builds a new presenter, with bind, which writes a presenter into the matching fragment
 * field.
 */
package com.obledor.android.dfcumobile.Public;

import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SettingsFragment$$PresentersBinder extends PresenterBinder<SettingsFragment> {
    @Override
    public List<PresenterField<? super SettingsFragment>> getPresenterFields() {
        // The initial capacity of 2 covers only the fields declared here; the list grows when the
        // inherited fields are added.
        List<PresenterField<? super SettingsFragment>> presenters = new ArrayList<>(2);

        // SettingsFragment
        presenters.add(new SettingsFragment$$PresentersBinder.SettingsConfigurationsPresenterField());
        presenters.add(new SettingsFragment$$PresentersBinder.LoggerPresenterField());

        // inherited from BaseFragment
        BaseFragment$$PresentersBinder superBinder = new BaseFragment$$PresentersBinder();
        // Inherited fields are added after this class's own, so the returned order is settings,
        // logger, then the base fragment's fields.
        presenters.addAll(superBinder.getPresenterFields());

        return presenters;
    }

    public class SettingsConfigurationsPresenterField extends PresenterField<SettingsFragment> {
        public SettingsConfigurationsPresenterField() {
            // The tag string is the same as the fragment field name that bind writes.
            super("settingsConfigurationsPresenter", null, SettingsConfigurationsPresenter.class);
        }

        @Override
        public void bind(SettingsFragment target, MvpPresenter presenter) {
            // The cast expects the SettingsConfigurationsPresenter that providePresenter makes;
            // any other presenter type would throw ClassCastException here.
            target.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsFragment target) {
            // Ignores target and builds a presenter with no arguments.
            return new SettingsConfigurationsPresenter();
        }
    }

    public class LoggerPresenterField extends PresenterField<SettingsFragment> {
        public LoggerPresenterField() {
            super("loggerPresenter", null, LoggerPresenter.class);
        }

        @Override
        public void bind(SettingsFragment target, MvpPresenter presenter) {
            target.loggerPresenter = (LoggerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsFragment target) {
            return new LoggerPresenter();
        }
    }
}

/*
 * Tells the Moxy framework which presenters to create for the customize-pictures fragment and
 * where to put them. Each nested field class names one presenter field of the fragment, builds a
 * new presenter in providePresenter and stores it in that field in bind. getPresenterFields
 * gathers the three local fields and then appends the base fragment binder's fields, so presenters
 * declared in the base fragment are bound too.
 */
package com.obledor.android.dfcumobile.Private.settings.customizePictures;

import com.obledor.android.core.features.presenters.backgroundImageManagement.BackgroundImageManagementPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizePicturesFragment$$PresentersBinder extends PresenterBinder<CustomizePicturesFragment> {

    /**
     * The first constructor argument is the fragment's field name. The presenter class is the
     * third argument, and it must match the type that bind casts to.
     */
    public class BackgroundImageManagementPresenterField extends PresenterField<CustomizePicturesFragment> {
        public BackgroundImageManagementPresenterField() {
            super("backgroundImageManagementPresenter",null, BackgroundImageManagementPresenter.class);
        }

        @Override
        public void bind(CustomizePicturesFragment customizePicturesFragment, MvpPresenter presenter) {
            // The cast has no compile-time check. The presenter passed in must be of this type, or
            // a ClassCastException is thrown.
            customizePicturesFragment.backgroundImageManagementPresenter = (BackgroundImageManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizePicturesFragment customizePicturesFragment) {
            // Builds a fresh presenter with no arguments and keeps no reference to it. The
            // fragment is not read here.
            return new BackgroundImageManagementPresenter();
        }
    }

    public class CustomerImageManagementPresenterField extends PresenterField<CustomizePicturesFragment> {
        public CustomerImageManagementPresenterField() {
            super("customerImageManagementPresenter",null, CustomerImageManagementPresenter.class);
        }

        @Override
        public void bind(CustomizePicturesFragment customizePicturesFragment, MvpPresenter presenter) {
            customizePicturesFragment.customerImageManagementPresenter = (CustomerImageManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizePicturesFragment customizePicturesFragment) {
            return new CustomerImageManagementPresenter();
        }
    }

    public class SettingsConfigurationsPresenterField extends PresenterField<CustomizePicturesFragment> {
        public SettingsConfigurationsPresenterField() {
            super("settingsConfigurationsPresenter",null, SettingsConfigurationsPresenter.class);
        }

        @Override
        public void bind(CustomizePicturesFragment customizePicturesFragment, MvpPresenter presenter) {
            customizePicturesFragment.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizePicturesFragment customizePicturesFragment) {
            return new SettingsConfigurationsPresenter();
        }
    }

    @Override
    public List<PresenterField<? super CustomizePicturesFragment>> getPresenterFields() {
        // The initial capacity of 3 covers the local fields. addAll grows the list for the base
        // fragment's fields.
        ArrayList<PresenterField<? super CustomizePicturesFragment>> presenters = new ArrayList(3);
        presenters.add(new SettingsConfigurationsPresenterField());
        presenters.add(new BackgroundImageManagementPresenterField());
        presenters.add(new CustomerImageManagementPresenterField());

        // A new base binder is built on each call, and its fields come after the local ones. The
        // order is settings, background, customer, then the base fields.
        List<PresenterField<? super com.obledor.android.dfcumobile.BaseFragment>> superBinders = new BaseFragment$$PresentersBinder().getPresenterFields();
        presenters.addAll(superBinders);
        return presenters;
    }
}

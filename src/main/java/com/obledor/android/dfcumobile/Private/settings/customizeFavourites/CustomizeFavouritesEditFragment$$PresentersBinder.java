/*
 * Tells the Moxy framework which presenters the edit fragment owns and how to create and inject
 * them. getPresenterFields returns one PresenterField for each injected field of the fragment,
 * followed by the fields from the base fragment's binder, so presenters declared in the base class
 * are bound as well. Each field object builds a fresh presenter in providePresenter. In bind, it
 * casts the presenter Moxy hands back and stores it in the matching package-visible fragment
 * field.
 */
package com.obledor.android.dfcumobile.Private.settings.customizeFavourites;

import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeFavouritesEditFragment$$PresentersBinder extends PresenterBinder<CustomizeFavouritesEditFragment> {
    /**
     * @return list of presenter fields, including those of the base fragment
     */
    @Override
    public List<PresenterField<? super CustomizeFavouritesEditFragment>> getPresenterFields() {
        // The fragment's own three fields are added first and the base fragment's fields are
        // appended after them; the list grows past its initial capacity as needed.
        List<PresenterField<? super CustomizeFavouritesEditFragment>> presenters = new ArrayList<>(3);
        presenters.add(new SettingsConfigurationsPresenterField());
        presenters.add(new FavoritesManagementPresenterField());
        presenters.add(new CustomerImageManagementPresenterField());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class SettingsConfigurationsPresenterField extends PresenterField<CustomizeFavouritesEditFragment> {
        public SettingsConfigurationsPresenterField() {
            // The first argument is the tag, and it matches the fragment field that bind assigns;
            // the class given here is the same type that bind casts to.
            super("settingsConfigurationsPresenter", null, SettingsConfigurationsPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesEditFragment target, MvpPresenter presenter) {
            // The cast relies on Moxy passing back the presenter that providePresenter created for
            // this field.
            target.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesEditFragment delegated) {
            // A new presenter is built without reading the fragment argument, so its starting
            // state does not depend on the fragment instance.
            return new SettingsConfigurationsPresenter();
        }
    }


    public class FavoritesManagementPresenterField extends PresenterField<CustomizeFavouritesEditFragment> {
        public FavoritesManagementPresenterField() {
            super("favoritesManagementPresenter", null, FavoritesManagementPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesEditFragment target, MvpPresenter presenter) {
            target.favoritesManagementPresenter = (FavoritesManagementPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesEditFragment delegated) {
            return new FavoritesManagementPresenter();
        }
    }


    public class CustomerImageManagementPresenterField extends PresenterField<CustomizeFavouritesEditFragment> {
        public CustomerImageManagementPresenterField() {
            super("customerImageManagementPresenter", null, CustomerImageManagementPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesEditFragment target, MvpPresenter presenter) {
            target.customerImageManagementPresenter = (CustomerImageManagementPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesEditFragment delegated) {
            return new CustomerImageManagementPresenter();
        }
    }

}

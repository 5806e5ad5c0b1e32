/*
 * Supplies Moxy with the presenter fields for CustomizeFavouritesFragment: one each for its
 * favourites and favourites-management presenters, then every field that the base fragment's
 * binder reports. Each field object creates its presenter on request and writes it into the
 * matching fragment field. It writes the field directly, so those fields must be reachable from
 * this package.
 */
package com.obledor.android.dfcumobile.Private.settings.customizeFavourites;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeFavouritesFragment$$PresentersBinder extends PresenterBinder<CustomizeFavouritesFragment> {
    @Override
    public List<PresenterField<? super CustomizeFavouritesFragment>> getPresenterFields() {
        // The capacity of 2 is only a starting size, and the list grows when the base fields are
        // added.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new FavoritesPresenterField());
        arrayList.add(new FavoritesManagementPresenterField());
        // The base binder's fields go after the two own fields, so this fragment's presenters come
        // first in the returned list.
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }

    public class FavoritesPresenterField extends PresenterField<CustomizeFavouritesFragment> {
        public FavoritesPresenterField() {
            // The tag string matches the name of the fragment field that bind writes to.
            super("favoritesPresenter", null, FavoritesPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesFragment fragment, MvpPresenter presenter) {
            // The cast relies on Moxy passing the presenter that this field's providePresenter
            // created.
            fragment.favoritesPresenter = (FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesFragment fragment) {
            // Each call builds a new presenter with no constructor arguments, so it takes no state
            // from the fragment.
            return new FavoritesPresenter();
        }
    }

    public class FavoritesManagementPresenterField extends PresenterField<CustomizeFavouritesFragment> {
        public FavoritesManagementPresenterField() {
            super("favoritesManagementPresenter", null, FavoritesManagementPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesFragment fragment, MvpPresenter presenter) {
            fragment.favoritesManagementPresenter = (FavoritesManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesFragment fragment) {
            return new FavoritesManagementPresenter();
        }
    }
}

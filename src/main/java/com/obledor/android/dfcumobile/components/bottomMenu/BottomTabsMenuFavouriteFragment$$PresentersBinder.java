/*
 * Tells the Moxy library which presenter fields BottomTabsMenuFavouriteFragment holds: one
 * FavoritesPresenter field, followed by the fields the BaseFragment binder reports. For each
 * field, Moxy creates the presenter through providePresenter and then writes it into the fragment
 * through bind.
 */
package com.obledor.android.dfcumobile.components.bottomMenu;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BottomTabsMenuFavouriteFragment$$PresentersBinder extends PresenterBinder<BottomTabsMenuFavouriteFragment> {

  @Override
  public List<PresenterField<? super BottomTabsMenuFavouriteFragment>> getPresenterFields() {
    List<PresenterField<? super BottomTabsMenuFavouriteFragment>> result = new ArrayList<>(1);
    result.add(new FavoritesPresenterField());
    // Appending the base binder's fields means presenters declared on BaseFragment are bound along
    // with this class's own field.
    result.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return result;
  }

  public class FavoritesPresenterField extends PresenterField<BottomTabsMenuFavouriteFragment> {
    public FavoritesPresenterField() {
      // Registers the target field name, no custom tag, and the presenter class Moxy uses for this
      // field.
      super("favoritesPresenter", null, FavoritesPresenter.class);
    }

    @Override
    public void bind(BottomTabsMenuFavouriteFragment target, MvpPresenter presenter) {
      target.favoritesPresenter = (FavoritesPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(BottomTabsMenuFavouriteFragment target) {
      return new FavoritesPresenter();
    }
  }
}

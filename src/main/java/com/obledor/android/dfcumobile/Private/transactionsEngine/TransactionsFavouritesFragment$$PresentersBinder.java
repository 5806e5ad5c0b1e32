/*
 * Moxy binder that lists the presenter fields for TransactionsFavouritesFragment. The fragment's
 * own favoritesPresenter field comes first, followed by every field the BaseFragment binder
 * reports. Each field object creates a FavoritesPresenter when asked and assigns the presenter it
 * is given into the fragment.
 */
package com.obledor.android.dfcumobile.Private.transactionsEngine;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class TransactionsFavouritesFragment$$PresentersBinder extends PresenterBinder<TransactionsFavouritesFragment> {
  @Override
  public List<PresenterField<? super TransactionsFavouritesFragment>> getPresenterFields() {
    // The capacity of 1 is only a starting size, and the addAll below grows the list as needed.
    List<PresenterField<? super TransactionsFavouritesFragment>> presenters = new ArrayList<>(1);

    presenters.add(new FavoritesPresenterField());
    // Base-class presenter fields are appended after this fragment's own field, so the fragment's
    // field is always first.
    presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

    return presenters;
  }

  /**
   * @see TransactionsFavouritesFragment#favoritesPresenter
   */
  public class FavoritesPresenterField extends PresenterField<TransactionsFavouritesFragment> {
    public FavoritesPresenterField() {
      super("favoritesPresenter", null, FavoritesPresenter.class);
    }

    @Override
    public void bind(TransactionsFavouritesFragment target, MvpPresenter presenter) {
      // Casts without a check, so the presenter passed here must be a FavoritesPresenter.
      target.favoritesPresenter = (FavoritesPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(TransactionsFavouritesFragment target) {
      // Builds a new presenter with no arguments, and reads nothing from the target.
      return new FavoritesPresenter();
    }
  }
}

/*
 * Supplies the presenter fields for DashboardFavouritesFragment: one that creates a
 * FavoritesPresenter and one that creates an OperationDetailPresenter, each able to assign its
 * presenter into the fragment's matching field. getPresenterFields puts these two first and then
 * appends every field from the BaseFragment binder, so the fragment also receives its parent's
 * presenters.
 */
package com.obledor.android.dfcumobile.Private.dashboard.widgets.favourites;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardFavouritesFragment$$PresentersBinder extends PresenterBinder<DashboardFavouritesFragment> {
    @Override
    public List<PresenterField<? super DashboardFavouritesFragment>> getPresenterFields() {
        List<PresenterField<? super DashboardFavouritesFragment>> presenterFields = new ArrayList<>(2);
        // The string given to each field's constructor names the fragment field that its bind
        // method fills.
        presenterFields.add(new FavoritesPresenterField());
        presenterFields.add(new OperationDetailPresenterField());
        presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }

    public class FavoritesPresenterField extends PresenterField<DashboardFavouritesFragment> {
        public FavoritesPresenterField() {
            super("favoritesPresenter", null, FavoritesPresenter.class);
        }

        @Override
        public void bind(DashboardFavouritesFragment target, MvpPresenter presenter) {
            // Direct assignment works only because the fragment's presenter fields are
            // package-private in the same package.
            target.favoritesPresenter = (FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFavouritesFragment fragment) {
            // A fresh presenter per call; the fragment argument is not used to build it.
            return new FavoritesPresenter();
        }
    }

    public class OperationDetailPresenterField extends PresenterField<DashboardFavouritesFragment> {
        public OperationDetailPresenterField() {
            super("operationDetailPresenter", null, OperationDetailPresenter.class);
        }

        @Override
        public void bind(DashboardFavouritesFragment target, MvpPresenter presenter) {
            target.operationDetailPresenter = (OperationDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFavouritesFragment fragment) {
            return new OperationDetailPresenter();
        }
    }
}

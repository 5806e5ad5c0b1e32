/*
 * Supplies Moxy with the presenters that CustomizeFavouritesDetailContainerFragment needs. Each
 * nested PresenterField names one fragment field, creates a new presenter in providePresenter and
 * stores it on the fragment in bind. getPresenterFields returns this fragment's two fields
 * followed by the fields declared for BaseFragment, so presenters from the base class are bound as
 * well.
 */
package com.obledor.android.dfcumobile.Private.settings.customizeFavourites;

import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeFavouritesDetailContainerFragment$$PresentersBinder extends PresenterBinder<CustomizeFavouritesDetailContainerFragment> {

    @Override
    public List<PresenterField<? super CustomizeFavouritesDetailContainerFragment>> getPresenterFields() {
        // The initial capacity of 2 covers only this fragment's own fields; the list grows when
        // addAll appends the BaseFragment fields.
        List<PresenterField<? super CustomizeFavouritesDetailContainerFragment>> list = new ArrayList<>(2);
        list.add(new OperationDetailPresenterField());
        list.add(new FavoritesManagementPresenterField());
        // The base-class fields come after the subclass ones, so both the OperationDetail and
        // FavoritesManagement presenters are listed before any inherited presenter.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class OperationDetailPresenterField extends PresenterField<CustomizeFavouritesDetailContainerFragment> {

        public OperationDetailPresenterField() {
            // The arguments are the target field name, a null tag and the presenter class.
            super("operationDetailPresenter", null, OperationDetailPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesDetailContainerFragment target, MvpPresenter presenter) {
            // The cast holds because Moxy passes in the presenter that this same field produced in
            // providePresenter.
            target.operationDetailPresenter = (OperationDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesDetailContainerFragment delegated) {
            return new OperationDetailPresenter();
        }
    }

    public class FavoritesManagementPresenterField extends PresenterField<CustomizeFavouritesDetailContainerFragment> {

        public FavoritesManagementPresenterField() {
            super("favoritesManagementPresenter", null, FavoritesManagementPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesDetailContainerFragment target, MvpPresenter presenter) {
            target.favoritesManagementPresenter = (FavoritesManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesDetailContainerFragment delegated) {
            // A new presenter is returned on each call; Moxy decides when to call it and when to
            // reuse an existing one.
            return new FavoritesManagementPresenter();
        }
    }
}

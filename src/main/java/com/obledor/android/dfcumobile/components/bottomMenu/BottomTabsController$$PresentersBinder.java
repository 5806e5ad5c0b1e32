/*
 * Supplies Moxy with the presenter fields of BottomTabsController: its own insertFavoritePresenter
 * field, followed by every field that BaseFragment's binder reports. For this field, Moxy asks
 * providePresenter for a new InsertFavoritePresenter and hands it to bind, which writes it into
 * the controller.
 */
package com.obledor.android.dfcumobile.components.bottomMenu;

import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BottomTabsController$$PresentersBinder extends PresenterBinder<BottomTabsController> {

    @Override
    public List<PresenterField<? super BottomTabsController>> getPresenterFields() {
        List<PresenterField<? super BottomTabsController>> list = new ArrayList<>(1);
        list.add(new InsertFavoritePresenterBinder());
        // The parent binder's fields are appended after this class's own, so both sets get bound
        // on the same controller instance.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class InsertFavoritePresenterBinder extends PresenterField<BottomTabsController> {

        public InsertFavoritePresenterBinder() {
            super("insertFavoritePresenter", null, InsertFavoritePresenter.class);
        }

        @Override
        public void bind(BottomTabsController controller, MvpPresenter presenter) {
            // Writes straight to the controller's field, so that field cannot be private.
            controller.insertFavoritePresenter = (InsertFavoritePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BottomTabsController controller) {
            return new InsertFavoritePresenter();
        }
    }
}

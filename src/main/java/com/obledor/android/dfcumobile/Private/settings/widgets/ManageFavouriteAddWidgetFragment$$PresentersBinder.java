/*
 * Binds Moxy presenters into ManageFavouriteAddWidgetFragment: each nested PresenterField names a
 * target field and presenter class, creates a fresh presenter in providePresenter, and assigns it
 * to the fragment in bind. getPresenterFields hands Moxy the two fields declared here plus those
 * of BaseFragment, so presenters inherited from the base class are injected too.
 */
package com.obledor.android.dfcumobile.Private.settings.widgets;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ManageFavouriteAddWidgetFragment$$PresentersBinder
		extends PresenterBinder<ManageFavouriteAddWidgetFragment> {

    public class PreLoginWidgetsPresenterField extends PresenterField<ManageFavouriteAddWidgetFragment> {

        public PreLoginWidgetsPresenterField() {
            // The tag argument is null and the presenter class is PreLoginWidgetsPresenter; the
            // name must match the field that bind writes to.
            super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        @Override
        public void bind(ManageFavouriteAddWidgetFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's package-private field, which is why this binder
            // sits in the same package as the fragment.
            target.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ManageFavouriteAddWidgetFragment delegate) {
            return new PreLoginWidgetsPresenter();
        }
    }

    public class FavouritesPresenterField extends PresenterField<ManageFavouriteAddWidgetFragment> {

        public FavouritesPresenterField() {
            // Same pattern as above, filling the fragment's favoritesPresenter field with a
            // FavoritesPresenter.
            super("favoritesPresenter", null, FavoritesPresenter.class);
        }

        @Override
        public void bind(ManageFavouriteAddWidgetFragment target, MvpPresenter presenter) {
            target.favoritesPresenter = (FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ManageFavouriteAddWidgetFragment delegate) {
            return new FavoritesPresenter();
        }
    }

	@Override
	public List<PresenterField<? super ManageFavouriteAddWidgetFragment>> getPresenterFields() {
		// The initial capacity of 2 covers this class's own fields, and the list grows when the
		// base fields are appended.
		List<PresenterField<? super ManageFavouriteAddWidgetFragment>> list = new ArrayList<>(2);
		list.add(new PreLoginWidgetsPresenterField());
        list.add(new FavouritesPresenterField());

        // Appending the BaseFragment binder's fields means presenters declared with
        // @InjectPresenter in the superclass are also created and bound.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
		return list;
	}
}

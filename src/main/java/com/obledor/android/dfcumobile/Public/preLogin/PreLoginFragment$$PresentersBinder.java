/*
 * Registers the fragment's presenters with the Moxy library. getPresenterFields lists
 * PreLoginWidgetsPresenterField first and then appends every field the base fragment's binder
 * reports, so presenters declared higher up are bound as well. Each field object both creates a
 * presenter and assigns it to the fragment's field.
 */
package com.obledor.android.dfcumobile.Public.preLogin;

import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PreLoginFragment$$PresentersBinder extends PresenterBinder<PreLoginFragment> {
    @Override
    public List<PresenterField<? super PreLoginFragment>> getPresenterFields() {
        // The initial capacity of 1 only sizes the list for this class's own field; addAll grows
        // it for the base fields.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PreLoginWidgetsPresenterField());
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }

    public class PreLoginWidgetsPresenterField extends PresenterField<PreLoginFragment> {
        public PreLoginWidgetsPresenterField() {
            // The tag is the field's name, and the null argument is passed as the presenter id.
            super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        @Override
        public void bind(PreLoginFragment preLoginFragment, MvpPresenter mvpPresenter) {
            // The cast assumes Moxy hands back the presenter made by providePresenter below.
            preLoginFragment.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PreLoginFragment preLoginFragment) {
            // A new presenter is built each time Moxy asks, with no state taken from the fragment.
            return new PreLoginWidgetsPresenter();
        }
    }
}

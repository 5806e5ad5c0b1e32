/*
 * Presenter binder for PrivateActivity used by Moxy. getPresenterFields returns the
 * currenciesPresenter field first, then every field that SessionActivity's binder reports. Each
 * field names the target field, makes a fresh CurrenciesPresenter, and writes the bound presenter
 * back onto the activity.
 */
package com.obledor.android.dfcumobile.Private;

import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.dfcumobile.SessionActivity$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PrivateActivity$$PresentersBinder extends PresenterBinder<PrivateActivity> {

    @Override
    public List<PresenterField<? super PrivateActivity>> getPresenterFields() {

        List<PresenterField<? super PrivateActivity>> presenterFields = new ArrayList<>(1);

        presenterFields.add(new CurrenciesPresenterField());

        // Appending the parent binder's fields lets presenters declared in SessionActivity also be
        // created and bound on this subclass.
        presenterFields.addAll(new SessionActivity$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }

    public class CurrenciesPresenterField extends PresenterField<PrivateActivity> {

        public CurrenciesPresenterField() {
            super("currenciesPresenter", null, CurrenciesPresenter.class);
        }

        @Override
        public void bind(PrivateActivity target, MvpPresenter presenter) {

            // The cast matches the CurrenciesPresenter that providePresenter creates for this
            // field.
            target.currenciesPresenter = (CurrenciesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PrivateActivity target) {

            return new CurrenciesPresenter();
        }
    }
}

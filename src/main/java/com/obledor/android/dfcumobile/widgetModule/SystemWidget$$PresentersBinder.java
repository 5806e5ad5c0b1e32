/*
 * Tells the Moxy library how to supply the one presenter SystemWidget declares. getPresenterFields
 * returns a single field descriptor, whose providePresenter builds a new PreLoginWidgetsPresenter
 * and whose bind writes it into the widget's preLoginWidgetsPresenter field.
 */
package com.obledor.android.dfcumobile.widgetModule;

import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SystemWidget$$PresentersBinder extends PresenterBinder<SystemWidget> {
    @Override
    public List<PresenterField<? super SystemWidget>> getPresenterFields() {
        ArrayList presenters = new ArrayList(1);
        presenters.add(new PreLoginWidgetsPresenterField());

        return presenters;
    }

    public class PreLoginWidgetsPresenterField extends PresenterField<SystemWidget> {
        public PreLoginWidgetsPresenterField() {
            super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        @Override
        public void bind(SystemWidget target, MvpPresenter presenter) {
            // The cast holds because providePresenter below returns only PreLoginWidgetsPresenter
            // instances for this field.
            target.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SystemWidget delegateProvider) {
            return new PreLoginWidgetsPresenter();
        }
    }
}

/*
 * Tells Moxy which presenters AlertsManagerFragment needs. It lists one field for the alerts
 * presenter, then every field reported by the base fragment binder. Moxy asks the field for a new
 * AlertsPresenter through providePresenter and gives it back to bind, which assigns it to the
 * fragment's alertsPresenter field.
 */
package com.obledor.android.dfcumobile.Private.alerts;

import com.obledor.android.core.features.presenters.alerts.AlertsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AlertsManagerFragment$$PresentersBinder extends PresenterBinder<AlertsManagerFragment> {
    @Override
    public List<PresenterField<? super AlertsManagerFragment>> getPresenterFields() {
        List<PresenterField<? super AlertsManagerFragment>> list = new ArrayList<>(1);
        list.add(new AlertsPresenterField());
        // The base fragment's fields are appended after the fragment's own field so that inherited
        // presenters are bound too. The initial capacity of one is just a starting size.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class AlertsPresenterField extends PresenterField<AlertsManagerFragment> {
        public AlertsPresenterField() {
            super("alertsPresenter", null, AlertsPresenter.class);
        }

        @Override
        public void bind(AlertsManagerFragment target, MvpPresenter presenter) {
            target.alertsPresenter = (AlertsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlertsManagerFragment target) {
            return new AlertsPresenter();
        }
    }
}

/*
 * Tells Moxy which presenter fields the first-access dashboard widget fragment has and how to fill
 * them. getPresenterFields puts the fragment's own ContentPresenter field first and then appends
 * every field that BaseFragment's binder reports, so the base fragment's presenters are bound as
 * well. ContentPresenterField builds a ContentPresenter with no arguments and assigns the
 * presenter it is given to the fragment's contentPresenter field.
 */
package com.obledor.android.dfcumobile.Private.dashboard.widgets.firstAccess;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardFirstAccessWidgetFragment$$PresentersBinder extends PresenterBinder<DashboardFirstAccessWidgetFragment> {

    @Override
    public List<PresenterField<? super DashboardFirstAccessWidgetFragment>> getPresenterFields() {
        List<PresenterField<? super DashboardFirstAccessWidgetFragment>> presenters = new ArrayList<>(1);
        presenters.add(new DashboardFirstAccessWidgetFragment$$PresentersBinder.ContentPresenterField());
        // The raw Collection cast lets this list take the base binder's fields, which are typed
        // for BaseFragment rather than this subclass.
        presenters.addAll((Collection) (new BaseFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class ContentPresenterField extends PresenterField<DashboardFirstAccessWidgetFragment> {
        public ContentPresenterField() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(DashboardFirstAccessWidgetFragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFirstAccessWidgetFragment delegated) {
            return new ContentPresenter();
        }
    }
}

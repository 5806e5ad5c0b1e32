/*
 * Lists the presenter fields a DashboardFragmentPhone needs so the moxy presenter machinery can
 * create its presenters and inject them. getPresenterFields returns one PresenterField for each of
 * the fragment's three presenters, followed by every field the base fragment's binder contributes.
 * Each field pairs a tag and a presenter class with a factory (providePresenter) and a setter
 * (bind) that writes the presenter straight into the fragment's package-visible field. Because
 * bind assigns those fields by name, the field names and types in the fragment must stay in step
 * with these classes.
 */
package com.obledor.android.dfcumobile.Private.dashboard;

import com.obledor.android.core.features.presenters.dashboard.DashboardSetupPresenter;
import com.obledor.android.core.features.presenters.messagesCounter.MessagesCounterPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CustomProductPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardFragmentPhone$$PresentersBinder extends PresenterBinder<DashboardFragmentPhone> {

    @Override
    public List<PresenterField<? super DashboardFragmentPhone>> getPresenterFields() {
        List<PresenterField<? super DashboardFragmentPhone>> presenters =
                new ArrayList<>(3 /* presenters count */);
        presenters.add(new MessagesCounterPresenterField());
        presenters.add(new DashboardPresenterField());
        presenters.add(new CustomProductPresenterField());
        // Base fields are appended after the fragment's own, so the list holds this class's three
        // presenters first and then those of BaseFragment.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class MessagesCounterPresenterField extends PresenterField<DashboardFragmentPhone> {

        public MessagesCounterPresenterField() {
            // The first argument is the tag the presenter is kept under, and the class names the
            // type that providePresenter must return.
            super("messagesCounterPresenter", null, MessagesCounterPresenter.class);
        }

        @Override
        public void bind(DashboardFragmentPhone target, MvpPresenter presenter) {
            // The cast holds when the presenter came from this same field's providePresenter; a
            // presenter of any other type would throw ClassCastException here.
            target.messagesCounterPresenter = (MessagesCounterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFragmentPhone target) {
            // Builds a new presenter on each call and never reads the target.
            return new MessagesCounterPresenter();
        }
    }

    public class DashboardPresenterField extends PresenterField<DashboardFragmentPhone> {

        public DashboardPresenterField() {
            super("dashboardPresenter", null, DashboardSetupPresenter.class);
        }

        @Override
        public void bind(DashboardFragmentPhone target, MvpPresenter presenter) {
            target.dashboardPresenter = (DashboardSetupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFragmentPhone target) {
            return new DashboardSetupPresenter();
        }
    }

    public class CustomProductPresenterField extends PresenterField<DashboardFragmentPhone> {

        public CustomProductPresenterField() {
            super("customProductPresenter", null, CustomProductPresenter.class);
        }

        @Override
        public void bind(DashboardFragmentPhone target, MvpPresenter presenter) {
            target.customProductPresenter = (CustomProductPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFragmentPhone target) {
            return new CustomProductPresenter();
        }
    }
}

/*
 * Tells the presenter framework which presenters DashboardFragmentTablet holds, how to create each
 * one and how to store it into the fragment's field. Each nested field class builds a new
 * presenter in providePresenter and assigns it in bind. getPresenterFields lists this fragment's
 * two fields before those of BaseFragment.
 */
package com.obledor.android.dfcumobile.Private.dashboard;

import com.obledor.android.core.features.presenters.dashboard.DashboardSetupPresenter;
import com.obledor.android.core.features.presenters.messagesCounter.MessagesCounterPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class DashboardFragmentTablet$$PresentersBinder extends PresenterBinder<DashboardFragmentTablet> {
  public class MessagesCounterPresenterField extends PresenterField<DashboardFragmentTablet> {
    public MessagesCounterPresenterField() {
      // The first argument matches the target field's name, and the class tells the framework
      // which presenter type this field holds.
      super("messagesCounterPresenter", null, MessagesCounterPresenter.class);
    }

    @Override
    public void bind(DashboardFragmentTablet target, MvpPresenter presenter) {
      // Assigns straight into the fragment's package-visible field, so that field cannot be made
      // private.
      target.messagesCounterPresenter = (MessagesCounterPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(DashboardFragmentTablet target) {
      MessagesCounterPresenter presenter = new MessagesCounterPresenter();
      return presenter;
    }
  }

  public class DashboardSetupPresenterField extends PresenterField<DashboardFragmentTablet> {
    public DashboardSetupPresenterField() {
      // The tag is dashboardPresenter, which is the fragment's field name and not the presenter
      // class name.
      super("dashboardPresenter", null, DashboardSetupPresenter.class);
    }

    @Override
    public void bind(DashboardFragmentTablet target, MvpPresenter presenter) {
      target.dashboardPresenter = (DashboardSetupPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(DashboardFragmentTablet target) {
      DashboardSetupPresenter presenter = new DashboardSetupPresenter();
      return presenter;
    }
  }

  @Override
  public List<PresenterField<? super DashboardFragmentTablet>> getPresenterFields() {
    // The capacity of 2 covers only this class's own fields; the list grows when the BaseFragment
    // fields are appended.
    List<PresenterField<? super DashboardFragmentTablet>> presenters = new ArrayList<>(2);
    presenters.add(new MessagesCounterPresenterField());presenters.add(new DashboardSetupPresenterField());presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }
}

/*
 * Lets the presenter framework create a CustomerImagePresenter for DashboardProfileFragment and
 * store it in the fragment's customerImagePresenter field. getPresenterFields returns that one
 * field followed by the fields BaseFragment declares.
 */
package com.obledor.android.dfcumobile.Private.dashboard;

import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class DashboardProfileFragment$$PresentersBinder extends PresenterBinder<DashboardProfileFragment> {
  public class CustomerImagePresenterField extends PresenterField<DashboardProfileFragment> {
    public CustomerImagePresenterField() {
      super("customerImagePresenter", null, CustomerImagePresenter.class);
    }

    @Override
    public void bind(DashboardProfileFragment target, MvpPresenter presenter) {
      // Uses direct field assignment, so customerImagePresenter in the fragment must stay visible
      // to this package.
      target.customerImagePresenter = (CustomerImagePresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(DashboardProfileFragment target) {
      // Creates a fresh presenter with no arguments; the target fragment is not consulted.
      CustomerImagePresenter presenter = new CustomerImagePresenter();
      return presenter;
    }
  }

  @Override
  public List<PresenterField<? super DashboardProfileFragment>> getPresenterFields() {
    List<PresenterField<? super DashboardProfileFragment>> presenters = new ArrayList<>(1);
    // Its own field goes first and the base class fields follow, so the list grows past its
    // capacity of 1 when the base adds any.
    presenters.add(new CustomerImagePresenterField());presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }
}

/*
 * Tells the presenter library which presenters RegistrationSingleStepFragment owns and how to fill
 * them. getPresenterFields returns one descriptor per presenter, then appends the descriptors from
 * BaseFragment's binder, so the fragment gets its own presenters plus the inherited ones. Each
 * descriptor creates a new presenter in providePresenter and stores it into the matching
 * package-visible fragment field in bind.
 */
package com.obledor.android.dfcumobile.Public.registration;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.registration.RegistrationPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RegistrationSingleStepFragment$$PresentersBinder extends PresenterBinder<RegistrationSingleStepFragment> {
  @Override public List<PresenterField<? super RegistrationSingleStepFragment>> getPresenterFields(
      ) {
    // Capacity 3 covers only this class's own descriptors; the list grows when the base fragment's
    // descriptors are added.
    List<PresenterField<? super RegistrationSingleStepFragment>> result = new ArrayList<>(3);
    result.add(new RegistrationSingleStepFragment$$PresentersBinder.RegistrationPresenterField());
    result.add(new RegistrationSingleStepFragment$$PresentersBinder.TransactionWorkflowPresenterField());
    result.add(new RegistrationSingleStepFragment$$PresentersBinder.SelectProfilePresenterField());
    // Base descriptors come last, after the three registration-specific ones.
    result.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return result;
  }

  public class RegistrationPresenterField extends PresenterField<RegistrationSingleStepFragment> {
    public RegistrationPresenterField() {
      // The field's name identifies this presenter, the second argument is left null, and the
      // class gives the presenter type.
      super("registrationPresenter", null, RegistrationPresenter.class);
    }

    @Override public void bind(RegistrationSingleStepFragment target, MvpPresenter presenter) {
      // The cast matches the type created in providePresenter below.
      target.registrationPresenter = (RegistrationPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(RegistrationSingleStepFragment target) {
      // Returns a new presenter on each call; the library decides when to call this and when to
      // reuse an existing instance.
      return new RegistrationPresenter();
    }
  }

  public class TransactionWorkflowPresenterField extends PresenterField<RegistrationSingleStepFragment> {
    public TransactionWorkflowPresenterField() {
      // Same pattern as RegistrationPresenterField, for the workflow presenter that sends SMS
      // tokens.
      super("transactionWorkflowPresenter", null, TransactionWorkflowPresenter.class);
    }

    @Override public void bind(RegistrationSingleStepFragment target, MvpPresenter presenter) {
      target.transactionWorkflowPresenter = (TransactionWorkflowPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(RegistrationSingleStepFragment target) {
      return new TransactionWorkflowPresenter();
    }
  }

  public class SelectProfilePresenterField extends PresenterField<RegistrationSingleStepFragment> {
    public SelectProfilePresenterField() {
      super("selectProfilePresenter", null, SelectProfilePresenter.class);
    }

    @Override public void bind(RegistrationSingleStepFragment target, MvpPresenter presenter) {
      target.selectProfilePresenter = (SelectProfilePresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(RegistrationSingleStepFragment target) {
      return new SelectProfilePresenter();
    }
  }
}

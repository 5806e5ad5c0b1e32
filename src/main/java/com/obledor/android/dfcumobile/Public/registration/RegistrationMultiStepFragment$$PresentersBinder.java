/*
 * Tells the presenter library which presenters RegistrationMultiStepFragment holds and how to
 * create and attach them. getPresenterFields returns one field object per presenter. Each can
 * build a fresh presenter and write it into the matching fragment field. The fragment's own three
 * presenters come first, followed by those its BaseFragment parent declares.
 */
package com.obledor.android.dfcumobile.Public.registration;

import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.registration.ActivateAndCustomizeAliasPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RegistrationMultiStepFragment$$PresentersBinder extends PresenterBinder<RegistrationMultiStepFragment> {
  public RegistrationMultiStepFragment$$PresentersBinder() {
    super();
  }

  @Override
  public List<PresenterField<? super RegistrationMultiStepFragment>> getPresenterFields() {
    // The initial capacity covers only this fragment's three entries; the list grows when the
    // parent's entries are appended.
    List<PresenterField<? super RegistrationMultiStepFragment>> result = new ArrayList<PresenterField<? super RegistrationMultiStepFragment>>(3);
    result.add(new ActivateAliasPresenterField());
    result.add(new LoginPresenterField());
    result.add(new SelectProfilePresenterField());
    // Appending the parent binder's fields lets presenters injected in BaseFragment be created and
    // bound for this fragment too.
    result.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return result;
  }

  public class ActivateAliasPresenterField extends PresenterField<RegistrationMultiStepFragment> {
    public ActivateAliasPresenterField() {
      // Registered under the name of the fragment field it fills, with the presenter class it
      // creates.
      super("activateAndCustomizeAliasPresenter", null, ActivateAndCustomizeAliasPresenter.class);
    }

    @Override
    public MvpPresenter<?> providePresenter(RegistrationMultiStepFragment delegate) {
      // A new presenter built with no arguments; the fragment passed in is not used to build it.
      return new ActivateAndCustomizeAliasPresenter();
    }

    @Override
    public void bind(RegistrationMultiStepFragment delegate, MvpPresenter presenter) {
      // This direct write needs the fragment field to be visible within the package; making that
      // field private would break the binding.
      delegate.activateAndCustomizeAliasPresenter = (ActivateAndCustomizeAliasPresenter) presenter;
    }
  }

  public class LoginPresenterField extends PresenterField<RegistrationMultiStepFragment> {
    public LoginPresenterField() {
      super("loginPresenter", null, LoginPresenter.class);
    }

    @Override
    public MvpPresenter<?> providePresenter(RegistrationMultiStepFragment delegate) {
      return new LoginPresenter();
    }

    @Override
    public void bind(RegistrationMultiStepFragment delegate, MvpPresenter presenter) {
      delegate.loginPresenter = (LoginPresenter) presenter;
    }
  }

  public class SelectProfilePresenterField extends PresenterField<RegistrationMultiStepFragment> {
    public SelectProfilePresenterField() {
      super("selectProfilePresenter", null, SelectProfilePresenter.class);
    }

    @Override
    public MvpPresenter<?> providePresenter(RegistrationMultiStepFragment delegate) {
      return new SelectProfilePresenter();
    }

    @Override
    public void bind(RegistrationMultiStepFragment delegate, MvpPresenter presenter) {
      delegate.selectProfilePresenter = (SelectProfilePresenter) presenter;
    }
  }
}

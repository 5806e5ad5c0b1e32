/*
 * Tells Moxy which presenters OnBoardingOTPValidationFragment holds. It lists an entry for
 * resendOtpPresenter first, followed by every field that BaseFragment's binder reports. That entry
 * creates a new ResendOtpPresenter on request and stores the presenter it is given into the
 * fragment's field.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import com.obledor.android.core.features.presenters.onBoarding.ResendOtpPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingOTPValidationFragment$$PresentersBinder extends PresenterBinder<OnBoardingOTPValidationFragment> {
  @Override
  public List<PresenterField<? super OnBoardingOTPValidationFragment>> getPresenterFields() {
    ArrayList fields = new ArrayList(1);
    fields.add(new ResendOtpPresenterField());
    // Appending the base binder's list means presenters declared on BaseFragment are bound along
    // with the one declared here.
    fields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return fields;
  }

  public class ResendOtpPresenterField extends PresenterField<OnBoardingOTPValidationFragment> {
    public ResendOtpPresenterField() {
      // The tag string is the same as the name of the fragment field that bind assigns.
      super("resendOtpPresenter", null, ResendOtpPresenter.class);
    }

    @Override
    public void bind(OnBoardingOTPValidationFragment fragment, MvpPresenter presenter) {
      fragment.resendOtpPresenter = (ResendOtpPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OnBoardingOTPValidationFragment fragment) {
      return new ResendOtpPresenter();
    }
  }
}

package com.obledor.android.dfcumobile.Public.onBoarding;

import com.obledor.android.core.features.presenters.onBoarding.PhoneCodesPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Hands Moxy this fragment's presenter field first, then the fields inherited from BaseFragment.
 */
public class OnBoardingPersonalDataContactFragment$$PresentersBinder extends PresenterBinder<OnBoardingPersonalDataContactFragment> {
  @Override
  public List<PresenterField<? super OnBoardingPersonalDataContactFragment>> getPresenterFields() {
    // The capacity is only a hint; the list grows when the base fields are added.
    ArrayList fields = new ArrayList(1);
    fields.add(new PhoneCodesPresenterField());
    fields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return fields;
  }

  public class PhoneCodesPresenterField extends PresenterField<OnBoardingPersonalDataContactFragment> {
    public PhoneCodesPresenterField() {
      // The name must match the fragment's field phoneCodesPresenter.
      super("phoneCodesPresenter", null, PhoneCodesPresenter.class);
    }

    @Override
    public void bind(OnBoardingPersonalDataContactFragment fragment, MvpPresenter presenter) {
      // Moxy calls this to put the presenter into the fragment's field.
      fragment.phoneCodesPresenter = (PhoneCodesPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OnBoardingPersonalDataContactFragment fragment) {
      // A new presenter is built each time Moxy asks for one.
      return new PhoneCodesPresenter();
    }
  }
}

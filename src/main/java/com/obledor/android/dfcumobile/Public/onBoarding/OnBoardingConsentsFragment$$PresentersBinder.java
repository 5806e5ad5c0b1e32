/*
 * Tells Moxy which presenters the onboarding consents fragment holds: one field for its consents
 * presenter, followed by every field the base fragment's binder reports. For that field,
 * providePresenter creates a ConsentsPresenter and bind stores it in the fragment's
 * package-visible field.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class OnBoardingConsentsFragment$$PresentersBinder extends PresenterBinder<OnBoardingConsentsFragment> {
  @Override
  public List<PresenterField<? super OnBoardingConsentsFragment>> getPresenterFields(
  ) {
    List<PresenterField<? super OnBoardingConsentsFragment>> presenters = new ArrayList<>(1);
    // The consents field comes first and the inherited base fragment fields are appended after it.
    presenters.add(new ConsentsPresenterField());
    presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  /**
   * Binders for presenter <code>consentsPresenter</code> in <code>com.obledor.android.dfcumobile.Public.onBoarding.OnBoardingConsentsFragment</code>
   */
  public class ConsentsPresenterField extends PresenterField<OnBoardingConsentsFragment> {
    public ConsentsPresenterField() {
      super("consentsPresenter", null, ConsentsPresenter.class);
    }

    @Override
    public void bind(
        OnBoardingConsentsFragment target,
        MvpPresenter presenter) {
      // The cast narrows the raw MvpPresenter that Moxy passes in to the fragment's field type.
      target.consentsPresenter = (ConsentsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(
        OnBoardingConsentsFragment target) {
      // Each call returns a new ConsentsPresenter; Moxy decides when to call this.
      return new ConsentsPresenter();
    }
  }
}

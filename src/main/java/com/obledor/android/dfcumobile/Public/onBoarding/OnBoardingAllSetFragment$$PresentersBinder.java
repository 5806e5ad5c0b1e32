/*
 * Tells Moxy which presenters the all-set onboarding fragment holds: one field for its content
 * group presenter, followed by every field reported by the base fragment's binder. For that field,
 * Moxy calls providePresenter to create a ContentGroupPresenter and bind to store it in the
 * fragment's package-visible field.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class OnBoardingAllSetFragment$$PresentersBinder extends PresenterBinder<OnBoardingAllSetFragment> {
  @Override
  public List<PresenterField<? super OnBoardingAllSetFragment>> getPresenterFields(
  ) {
    // The capacity of 1 is only a starting size; the list grows when the base fragment's fields
    // are appended.
    List<PresenterField<? super OnBoardingAllSetFragment>> presenters = new ArrayList<>(1);
    presenters.add(new ContentGroupPresenterField());
    // This fragment's own field comes first and the inherited presenter fields follow it.
    presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  /**
   * Binders for presenter <code>contentGroupPresenter</code> in <code>com.obledor.android.dfcumobile.Public.onBoarding.OnBoardingAllSetFragment</code>
   */
  public class ContentGroupPresenterField extends PresenterField<OnBoardingAllSetFragment> {
    public ContentGroupPresenterField() {
      super("contentGroupPresenter", null, ContentGroupPresenter.class);
    }

    @Override
    public void bind(
        OnBoardingAllSetFragment target,
        MvpPresenter presenter) {
      // The cast is needed because bind receives a raw MvpPresenter, while the fragment field is
      // typed as ContentGroupPresenter.
      target.contentGroupPresenter = (ContentGroupPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(
        OnBoardingAllSetFragment target) {
      // Each call returns a new presenter; Moxy decides when to call this.
      return new ContentGroupPresenter();
    }
  }
}

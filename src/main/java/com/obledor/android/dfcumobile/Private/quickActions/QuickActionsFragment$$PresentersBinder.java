/*
 * Tells Moxy which presenter fields QuickActionsFragment has and how to fill them.
 * getPresenterFields returns this fragment's own field first, then every field the BaseFragment
 * binder reports. The inner field object builds a new QuickActionsPresenter when asked and writes
 * the presenter it receives into the fragment's quickActionsPresenter field.
 */
package com.obledor.android.dfcumobile.Private.quickActions;

import com.obledor.android.core.features.presenters.quickActions.QuickActionsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class QuickActionsFragment$$PresentersBinder extends PresenterBinder<QuickActionsFragment> {

  @Override
  public List<PresenterField<? super QuickActionsFragment>> getPresenterFields() {
    List<PresenterField<? super QuickActionsFragment>> presenters = new ArrayList<>(1);

    presenters.add(new QuickActionsPresenterField());

    // The base fragment's fields are appended so presenters declared in BaseFragment are bound as
    // well; the list grows past its initial capacity of one as needed.
    presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

    return presenters;
  }

  public class QuickActionsPresenterField extends PresenterField<QuickActionsFragment> {
    public QuickActionsPresenterField() {
      super(
          "quickActionsPresenter",
          null,
          QuickActionsPresenter.class);
    }

    @Override
    public void bind(QuickActionsFragment target, MvpPresenter presenter) {
      // The direct assignment needs the fragment's quickActionsPresenter field to stay visible to
      // this package.
      target.quickActionsPresenter = (QuickActionsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(QuickActionsFragment delegated) {
      return new QuickActionsPresenter();
    }
  }

}

/*
 * Tells Moxy how to fill VelmeTorFragment's presenter field: getPresenterFields returns one
 * descriptor for integratedPositionPresenter followed by every descriptor from BaseFragment's
 * binder, and each descriptor both creates its presenter and writes it back into the fragment.
 */
package com.obledor.android.dfcumobile.Private.velmeTor;

import com.obledor.android.core.features.presenters.integratedPosition.IntegratedPositionPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class VelmeTorFragment$$PresentersBinder extends PresenterBinder<VelmeTorFragment> {
  @Override
  public List<PresenterField<? super VelmeTorFragment>> getPresenterFields() {
    List<PresenterField<? super VelmeTorFragment>> presenterFields = new ArrayList<>(1);
    presenterFields.add(new IntegratedPositionPresenterField());
    // The fragment's own field comes first and the parent class's fields are appended after it.
    presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return presenterFields;
  }

  public class IntegratedPositionPresenterField extends PresenterField<VelmeTorFragment> {
    public IntegratedPositionPresenterField() {
      super("integratedPositionPresenter", null, IntegratedPositionPresenter.class);
    }

    @Override
    public void bind(VelmeTorFragment target, MvpPresenter presenter) {
      // Writes straight into the fragment's field, so integratedPositionPresenter has to stay
      // non-private and of a type this cast accepts.
      target.integratedPositionPresenter = (IntegratedPositionPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(VelmeTorFragment target) {
      // Reads nothing from the target; each call builds a new presenter with no arguments.
      return new IntegratedPositionPresenter();
    }
  }
}

/*
 * Tells Moxy which presenter fields SavingConstitutionManagerFragment has and how to fill them. It
 * lists the fragment's own savingConstitutionPresenter first, then every field reported by the
 * BaseTransactionManagerFragment binder.
 */
package com.obledor.android.dfcumobile.Private.savingConstitution;

import com.obledor.android.core.features.presenters.savingConstitution.SavingConstitutionPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SavingConstitutionManagerFragment$$PresentersBinder extends PresenterBinder<SavingConstitutionManagerFragment> {
  @Override
  public List<PresenterField<? super SavingConstitutionManagerFragment>> getPresenterFields() {
    List<PresenterField<? super SavingConstitutionManagerFragment>> presenters = new ArrayList<>(1);

    presenters.add(new SavingConstitutionManagerFragment$$PresentersBinder.SavingConstitutionPresenterField());
    // Fields of the parent class are appended after this class's field, so the list can grow past
    // its initial capacity of 1.
    presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }


  public class SavingConstitutionPresenterField extends PresenterField<SavingConstitutionManagerFragment> {
    public SavingConstitutionPresenterField() {
      super("savingConstitutionPresenter", null, SavingConstitutionPresenter.class);
    }

    @Override
    public void bind(SavingConstitutionManagerFragment target, MvpPresenter presenter) {
      // This writes the field directly, so savingConstitutionPresenter must stay visible from this
      // package.
      target.savingConstitutionPresenter = (SavingConstitutionPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SavingConstitutionManagerFragment target) {
      // Creates a new presenter on each call and takes nothing from the target.
      return new SavingConstitutionPresenter();
    }
  }
}

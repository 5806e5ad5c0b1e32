/*
 * Tells Moxy which presenters LansaVanPaymentsManagerFragment holds and how to create and inject
 * each one. getPresenterFields lists one PresenterField per annotated field, then appends the
 * fields from BaseTransactionManagerFragment's binder. Each field object's providePresenter makes
 * a new presenter, and its bind stores that presenter into the matching package-private field on
 * the fragment.
 */
package com.obledor.android.dfcumobile.Private.payments.LansaVan;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.LansaVanDetailsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.LansaVanPaymentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class LansaVanPaymentsManagerFragment$$PresentersBinder extends moxy.PresenterBinder<LansaVanPaymentsManagerFragment> {
  /**
   * The returned order is the exchanges-value field, the details field, the payment field, then
   * every field from the base class.
   */
  @Override
  public List<PresenterField<? super LansaVanPaymentsManagerFragment>> getPresenterFields() {
    // The capacity of 3 covers only this class's own fields; the list grows when the base class
    // fields are appended.
    List<PresenterField<? super LansaVanPaymentsManagerFragment>> presenters = new ArrayList<>(3);
    presenters.add(new ExchangesValuePresenterField());
    presenters.add(new LansaVanDetailsPresenterField());
    presenters.add(new LansaVanPaymentPresenterField());
    // Appending the base binder's list means presenters declared on BaseTransactionManagerFragment
    // are created and bound for this fragment too, after its own three.
    presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  public class ExchangesValuePresenterField extends PresenterField<LansaVanPaymentsManagerFragment> {
    public ExchangesValuePresenterField() {
      // The tag passed first matches the field name that bind assigns, and the class argument is
      // the type the bind cast expects.
      super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
    }

    @Override
    public void bind(LansaVanPaymentsManagerFragment target, MvpPresenter presenter) {
      // The cast requires the presenter handed in to be the type this field's providePresenter
      // builds. The target field must stay visible to this package, or this assignment does not
      // compile.
      target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(LansaVanPaymentsManagerFragment delegateTarget) {
      // Returns a new presenter on each call; the fragment argument is not used.
      return new ExchangesValuePresenter();
    }
  }

  public class LansaVanDetailsPresenterField extends PresenterField<LansaVanPaymentsManagerFragment> {
    public LansaVanDetailsPresenterField() {
      super("lansaVanDetailsPresenter", null, LansaVanDetailsPresenter.class);
    }

    @Override
    public void bind(LansaVanPaymentsManagerFragment target, MvpPresenter presenter) {
      target.lansaVanDetailsPresenter = (LansaVanDetailsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(LansaVanPaymentsManagerFragment delegateTarget) {
      return new LansaVanDetailsPresenter();
    }
  }

  public class LansaVanPaymentPresenterField extends PresenterField<LansaVanPaymentsManagerFragment> {
    public LansaVanPaymentPresenterField() {
      super("lansaVanPaymentPresenter", null, LansaVanPaymentPresenter.class);
    }

    @Override
    public void bind(LansaVanPaymentsManagerFragment target, MvpPresenter presenter) {
      target.lansaVanPaymentPresenter = (LansaVanPaymentPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(LansaVanPaymentsManagerFragment delegateTarget) {
      return new LansaVanPaymentPresenter();
    }
  }
}

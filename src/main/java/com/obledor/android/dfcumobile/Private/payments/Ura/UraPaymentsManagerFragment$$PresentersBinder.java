/*
 * Wires Moxy presenters into UraPaymentsManagerFragment. Each nested PresenterField names one
 * annotated field, builds its presenter in providePresenter and assigns it in bind.
 * getPresenterFields returns these three followed by the base transaction manager's fields, so
 * both levels of the class hierarchy get their presenters.
 */
package com.obledor.android.dfcumobile.Private.payments.Ura;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UraDetailsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UraPaymentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class UraPaymentsManagerFragment$$PresentersBinder extends moxy.PresenterBinder<UraPaymentsManagerFragment> {
  /**
   * The list runs in this order: the exchanges-value field, the details field, the payment field,
   * then every field from BaseTransactionManagerFragment's binder.
   */
  @Override
  public List<PresenterField<? super UraPaymentsManagerFragment>> getPresenterFields() {
    // The initial capacity of 3 is only a size hint; the base fields appended later make the list
    // longer.
    List<PresenterField<? super UraPaymentsManagerFragment>> presenters = new ArrayList<>(3);
    presenters.add(new ExchangesValuePresenterField());
    presenters.add(new UraDetailsPresenterField());
    presenters.add(new UraPaymentPresenterField());
    presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  public class ExchangesValuePresenterField extends PresenterField<UraPaymentsManagerFragment> {
    public ExchangesValuePresenterField() {
      super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
    }

    @Override
    public void bind(UraPaymentsManagerFragment target, MvpPresenter presenter) {
      target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(UraPaymentsManagerFragment delegateTarget) {
      return new ExchangesValuePresenter();
    }
  }

  public class UraDetailsPresenterField extends PresenterField<UraPaymentsManagerFragment> {
    public UraDetailsPresenterField() {
      // The tag string equals the fragment field name written in bind, so renaming that field
      // means changing it here and in bind.
      super("uraDetailsPresenter", null, UraDetailsPresenter.class);
    }

    @Override
    public void bind(UraPaymentsManagerFragment target, MvpPresenter presenter) {
      // Assigns the injected presenter directly to the package-private field, so that field cannot
      // become private while this binder sets it.
      target.uraDetailsPresenter = (UraDetailsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(UraPaymentsManagerFragment delegateTarget) {
      return new UraDetailsPresenter();
    }
  }

  public class UraPaymentPresenterField extends PresenterField<UraPaymentsManagerFragment> {
    public UraPaymentPresenterField() {
      super("uraPaymentPresenter", null, UraPaymentPresenter.class);
    }

    @Override
    public void bind(UraPaymentsManagerFragment target, MvpPresenter presenter) {
      target.uraPaymentPresenter = (UraPaymentPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(UraPaymentsManagerFragment delegateTarget) {
      // Building the presenter needs no state from the fragment, so delegateTarget is ignored.
      return new UraPaymentPresenter();
    }
  }
}

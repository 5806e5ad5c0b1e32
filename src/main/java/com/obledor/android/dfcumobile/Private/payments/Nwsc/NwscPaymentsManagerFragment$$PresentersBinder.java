/*
 * Lists the presenter bindings Moxy uses to build presenters and set them into the fragment's
 * @InjectPresenter fields. There are four for this fragment, followed by those of
 * BaseTransactionManagerFragment. Each nested field class passes the target field's name, null and
 * the presenter class to PresenterField. It also builds a new presenter in providePresenter and
 * writes it into the matching fragment field in bind.
 */
package com.obledor.android.dfcumobile.Private.payments.Nwsc;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NwscCustomerDetailPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NwscPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NwscSupplyAreasPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NwscPaymentsManagerFragment$$PresentersBinder extends PresenterBinder<NwscPaymentsManagerFragment> {
  @Override public List<PresenterField<? super NwscPaymentsManagerFragment>> getPresenterFields() {
    // Capacity 4 covers only this fragment's own presenters; the list grows when the base binder's
    // fields are appended.
    List<PresenterField<? super NwscPaymentsManagerFragment>> presenters = new ArrayList<>(4);
    presenters.add(new ExchangesValuePresenterField());
    presenters.add(new NwscSupplyAreasPresenterField());
    presenters.add(new NwscCustomerDetailPresenterField());
    presenters.add(new NwscPaymentPresenterField());
    // The base class fields come after the subclass fields, so the inherited @InjectPresenter
    // fields are bound as well as this fragment's four.
    presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  /**
   * Presenter field binder
   */
  public class ExchangesValuePresenterField extends PresenterField<NwscPaymentsManagerFragment> {
    public ExchangesValuePresenterField() {
      super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
    }

    @Override
    public void bind(NwscPaymentsManagerFragment target, MvpPresenter presenter) {
      // The cast is unchecked at compile time and only holds because the presenter passed in is
      // the one created by providePresenter below.
      target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(NwscPaymentsManagerFragment delegated) {
      // A new presenter is built on each call; the delegated fragment is not used to build it.
      return new ExchangesValuePresenter();
    }
  }

  /**
   * Presenter field binder
   */
  public class NwscSupplyAreasPresenterField extends PresenterField<NwscPaymentsManagerFragment> {
    public NwscSupplyAreasPresenterField() {
      super("nwscSupplyAreasPresenter", null, NwscSupplyAreasPresenter.class);
    }

    @Override
    public void bind(NwscPaymentsManagerFragment target, MvpPresenter presenter) {
      // The presenter is written straight into the fragment's package-private field, which is why
      // this binder lives in the same package.
      target.nwscSupplyAreasPresenter = (NwscSupplyAreasPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(NwscPaymentsManagerFragment delegated) {
      // As with the other fields, no arguments are taken from the fragment to build the presenter.
      return new NwscSupplyAreasPresenter();
    }
  }

  /**
   * Presenter field binder
   */
  public class NwscCustomerDetailPresenterField extends PresenterField<NwscPaymentsManagerFragment> {
    public NwscCustomerDetailPresenterField() {
      super("nwscCustomerDetailPresenter", null, NwscCustomerDetailPresenter.class);
    }

    @Override
    public void bind(NwscPaymentsManagerFragment target, MvpPresenter presenter) {
      target.nwscCustomerDetailPresenter = (NwscCustomerDetailPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(NwscPaymentsManagerFragment delegated) {
      return new NwscCustomerDetailPresenter();
    }
  }

  /**
   * Presenter field binder
   */
  public class NwscPaymentPresenterField extends PresenterField<NwscPaymentsManagerFragment> {
    public NwscPaymentPresenterField() {
      super("nwscPaymentPresenter", null, NwscPaymentPresenter.class);
    }

    @Override
    public void bind(NwscPaymentsManagerFragment target, MvpPresenter presenter) {
      // Once this runs, submit methods on the fragment can call nwscPaymentPresenter; before
      // binding the field is null.
      target.nwscPaymentPresenter = (NwscPaymentPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(NwscPaymentsManagerFragment delegated) {
      return new NwscPaymentPresenter();
    }
  }
}

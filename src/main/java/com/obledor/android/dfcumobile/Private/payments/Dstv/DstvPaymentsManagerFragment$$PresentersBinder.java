/*
 * Tells the Moxy presenter machinery which presenters DstvPaymentsManagerFragment needs and how to
 * place them into it. getPresenterFields returns one descriptor per presenter, then appends the
 * descriptors reported by BaseTransactionManagerFragment's own binder, so the presenters the base
 * class declares are wired as well. Each nested descriptor pairs a tag with a presenter class. It
 * creates a fresh presenter in providePresenter, and bind casts the presenter handed back and
 * stores it in the matching fragment field.
 */
package com.obledor.android.dfcumobile.Private.payments.Dstv;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.DstvBusinessUnitPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DstvCustomerDetailsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DstvGetProductsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DstvPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DstvPaymentsManagerFragment$$PresentersBinder extends PresenterBinder<DstvPaymentsManagerFragment> {

    @Override
    public List<PresenterField<? super DstvPaymentsManagerFragment>> getPresenterFields() {
        // Capacity 5 covers only the fragment's own descriptors; addAll of the base binder's list
        // grows it as needed. The list keeps the order of the add calls, so the fragment's own
        // descriptors come before the inherited ones.
        List<PresenterField<? super DstvPaymentsManagerFragment>> presenters = new ArrayList<>(5);
        presenters.add(new CustomerDetailsPresenterField());
        presenters.add(new ExchangesValuePresenterField());
        presenters.add(new BusinessUnitPresenterField());
        presenters.add(new GetProductsPresenterField());
        presenters.add(new PaymentPresenterField());
        // A new base binder is built only to read its descriptors. Without this line, the
        // presenters the base class declares would never be injected.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * Every descriptor below follows the same pattern. The tag string equals the name of the
     * fragment field it fills. bind assumes the presenter it receives is of the class passed to
     * super, and the cast throws ClassCastException otherwise.
     */
    public class CustomerDetailsPresenterField extends PresenterField<DstvPaymentsManagerFragment> {
        public CustomerDetailsPresenterField() {
            super("dstvCustomerDetailsPresenter", null, DstvCustomerDetailsPresenter.class);
        }

        @Override
        public void bind(DstvPaymentsManagerFragment target, MvpPresenter presenter) {
            // The target field is package-private, so this assignment compiles only because the
            // binder sits in the fragment's package.
            target.dstvCustomerDetailsPresenter = (DstvCustomerDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DstvPaymentsManagerFragment target) {
            // Returns a new instance on every call and does not read anything from target; Moxy
            // decides when this is called.
            return new DstvCustomerDetailsPresenter();
        }
    }

    public class ExchangesValuePresenterField extends PresenterField<DstvPaymentsManagerFragment> {
        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(DstvPaymentsManagerFragment target, MvpPresenter presenter) {
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DstvPaymentsManagerFragment target) {
            return new ExchangesValuePresenter();
        }
    }
    public class BusinessUnitPresenterField extends PresenterField<DstvPaymentsManagerFragment> {
        public BusinessUnitPresenterField() {
            super("dstvBusinessUnitPresenter", null, DstvBusinessUnitPresenter.class);
        }

        @Override
        public void bind(DstvPaymentsManagerFragment target, MvpPresenter presenter) {
            target.dstvBusinessUnitPresenter = (DstvBusinessUnitPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DstvPaymentsManagerFragment target) {
            return new DstvBusinessUnitPresenter();
        }
    }

    public class GetProductsPresenterField extends PresenterField<DstvPaymentsManagerFragment> {
        public GetProductsPresenterField() {
            super("dstvGetProductsPresenter", null, DstvGetProductsPresenter.class);
        }

        @Override
        public void bind(DstvPaymentsManagerFragment target, MvpPresenter presenter) {
            target.dstvGetProductsPresenter = (DstvGetProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DstvPaymentsManagerFragment target) {
            return new DstvGetProductsPresenter();
        }
    }

    public class PaymentPresenterField extends PresenterField<DstvPaymentsManagerFragment> {
        public PaymentPresenterField() {
            super("dstvPaymentPresenter", null, DstvPaymentPresenter.class);
        }

        @Override
        public void bind(DstvPaymentsManagerFragment target, MvpPresenter presenter) {
            target.dstvPaymentPresenter = (DstvPaymentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DstvPaymentsManagerFragment target) {
            return new DstvPaymentPresenter();
        }
    }
}

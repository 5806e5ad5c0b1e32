/*
 * Connects the Payway payment fragment to its four Moxy presenters. Each nested field class names
 * one fragment field, tells Moxy how to create that presenter and how to store the instance on the
 * fragment. getPresenterFields hands Moxy the four Payway fields together with every field of the
 * base transaction manager, so presenters declared in both classes get injected.
 */
package com.obledor.android.dfcumobile.Private.payments.Payway;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.PaywayPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.PaywayServiceProviderDetailsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.PaywayValidateCustomerPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Moxy asks this binder for the fragment's presenter fields and then uses each one to create or
 * reuse a presenter and assign it.
 */
public class PaywayManagerFragment$$PresentersBinder extends PresenterBinder<PaywayManagerFragment> {
    public class ExchangesValuePresenterField extends PresenterField<PaywayManagerFragment> {
        public ExchangesValuePresenterField() {
            // The first argument is the tag for this presenter field and the third is the class
            // Moxy instantiates for it.
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(PaywayManagerFragment target, MvpPresenter presenter) {
            // Writes straight to a package-private field, which works only because this binder and
            // the fragment share a package.
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PaywayManagerFragment target) {
            // Builds a fresh presenter with no arguments and ignores the target. Moxy decides
            // whether an existing instance is reused instead.
            return new ExchangesValuePresenter();
        }
    }

    public class PaywayServiceProviderDetailsPresenterField extends PresenterField<PaywayManagerFragment> {
        public PaywayServiceProviderDetailsPresenterField() {
            super("paywayServiceProviderDetailsPresenter", null, PaywayServiceProviderDetailsPresenter.class);
        }

        @Override
        public void bind(PaywayManagerFragment target, MvpPresenter presenter) {
            target.paywayServiceProviderDetailsPresenter = (PaywayServiceProviderDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PaywayManagerFragment target) {
            return new PaywayServiceProviderDetailsPresenter();
        }
    }

    public class PaywayValidateCustomerPresenterField extends PresenterField<PaywayManagerFragment> {
        public PaywayValidateCustomerPresenterField() {
            super("paywayValidateCustomerPresenter", null, PaywayValidateCustomerPresenter.class);
        }

        @Override
        public void bind(PaywayManagerFragment target, MvpPresenter presenter) {
            target.paywayValidateCustomerPresenter = (PaywayValidateCustomerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PaywayManagerFragment target) {
            return new PaywayValidateCustomerPresenter();
        }
    }

    public class PaywayPaymentPresenterField extends PresenterField<PaywayManagerFragment> {
        public PaywayPaymentPresenterField() {
            super("paywayPaymentPresenter", null, PaywayPaymentPresenter.class);
        }

        @Override
        public void bind(PaywayManagerFragment target, MvpPresenter presenter) {
            target.paywayPaymentPresenter = (PaywayPaymentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PaywayManagerFragment target) {
            return new PaywayPaymentPresenter();
        }
    }

    @Override
    public List<PresenterField<? super PaywayManagerFragment>> getPresenterFields() {
        // The initial capacity of 4 covers only this class's own fields, so the list grows when
        // the base fields are added.
        List bindingList = new ArrayList<PresenterField<? super PaywayManagerFragment>>(4);
        bindingList.add(new ExchangesValuePresenterField());
        bindingList.add(new PaywayServiceProviderDetailsPresenterField());
        bindingList.add(new PaywayValidateCustomerPresenterField());
        bindingList.add(new PaywayPaymentPresenterField());
        // The base class's fields go after the four Payway fields, so the parent's presenters are
        // bound as well.
        bindingList.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return bindingList;
    }
}

/*
 * Tells the Moxy presenter framework which presenters UedclPaymentsManagerFragment needs and how
 * to create and attach them. getPresenterFields returns one field descriptor for each of the three
 * presenters, then appends the parent fragment's descriptors. For each descriptor,
 * providePresenter builds a fresh presenter and bind writes it into the matching fragment field.
 */
package com.obledor.android.dfcumobile.Private.payments.Uedcl;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UedclPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UedclTransactionPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class UedclPaymentsManagerFragment$$PresentersBinder extends PresenterBinder<UedclPaymentsManagerFragment> {
    @Override
    public List<PresenterField<? super UedclPaymentsManagerFragment>> getPresenterFields() {
        // Starts with room for the three descriptors declared here, and the list grows when the
        // parent's descriptors are appended below.
        List<PresenterField<? super UedclPaymentsManagerFragment>> presenters = new ArrayList<>(3);

        presenters.add(new ExchangesValuePresenterField());
        presenters.add(new UedclTransactionPresenterField());
        presenters.add(new UedclPaymentPresenterField());
        // Appending the BaseTransactionManagerFragment descriptors means presenters declared on
        // the parent type are provided and bound together with these three.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;

    }


    /**
     * The tag string and the presenter class passed to the superclass are what the framework uses
     * to identify this presenter for the exchangesValuePresenter field.
     */
    public class ExchangesValuePresenterField extends PresenterField<UedclPaymentsManagerFragment> {
        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(UedclPaymentsManagerFragment target, MvpPresenter presenter) {
            // Writes straight into the package-visible field, so the field name here must match
            // the one declared on the fragment.
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(UedclPaymentsManagerFragment target) {
            // Returns a new instance on every call, and nothing from the target fragment is passed
            // to it.
            return new ExchangesValuePresenter();
        }

    }

    /**
     * Same pattern as the exchanges descriptor, for the uedclTransactionPresenter field.
     */
    public class UedclTransactionPresenterField extends PresenterField<UedclPaymentsManagerFragment> {
        public UedclTransactionPresenterField() {
            super("uedclTransactionPresenter", null, UedclTransactionPresenter.class);
        }

        @Override
        public void bind(UedclPaymentsManagerFragment target, MvpPresenter presenter) {
            target.uedclTransactionPresenter = (UedclTransactionPresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(UedclPaymentsManagerFragment target) {
            return new UedclTransactionPresenter();
        }

    }

    /**
     * Same pattern again, for the uedclPaymentPresenter field that carries the payment, cart and
     * header requests.
     */
    public class UedclPaymentPresenterField extends PresenterField<UedclPaymentsManagerFragment> {
        public UedclPaymentPresenterField() {
            super("uedclPaymentPresenter", null, UedclPaymentPresenter.class);
        }

        @Override
        public void bind(UedclPaymentsManagerFragment target, MvpPresenter presenter) {
            target.uedclPaymentPresenter = (UedclPaymentPresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(UedclPaymentsManagerFragment target) {
            return new UedclPaymentPresenter();
        }

    }
}

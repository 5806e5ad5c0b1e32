/*
 * Tells the presenter-binding framework which presenters the Umeme payments fragment needs and how
 * to create and attach them. getPresenterFields lists one field descriptor for each of this
 * fragment's own presenters. It then appends the parent transaction manager's descriptors, so the
 * fragment receives both sets. Each descriptor gives a tag and a presenter class, builds a new
 * presenter in providePresenter, and in bind casts the supplied presenter and stores it in the
 * matching fragment field.
 */
package com.obledor.android.dfcumobile.Private.payments.Umeme;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UmemeCustomerDetailsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UmemePaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UmemePaymentTypesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class UmemePaymentsManagerFragment$$PresentersBinder extends PresenterBinder<UmemePaymentsManagerFragment> {

    @Override
    public List<PresenterField<? super UmemePaymentsManagerFragment>> getPresenterFields() {
        // The capacity of four covers only this fragment's own descriptors; the list grows when
        // the parent's descriptors are added.
        List<PresenterField<? super UmemePaymentsManagerFragment>> list = new ArrayList<>(4);
        list.add(new UmemePaymentTypesPresenterField());
        list.add(new UmemeCustomerDetailsPresenterField());
        list.add(new ExchangesValuePresenterField());
        list.add(new UmemePaymentPresenterField());
        // The parent binder's descriptors come after the fragment's own, so the inherited
        // presenters are bound through this binder as well.
        list.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    /**
     * Descriptor for the payment-types presenter; the other three nested classes follow the same
     * pattern with their own tag, fragment field and presenter type.
     */
    public class UmemePaymentTypesPresenterField extends PresenterField<UmemePaymentsManagerFragment> {

        public UmemePaymentTypesPresenterField() {
            // The tag matches the fragment field name, and the class argument states which
            // presenter type this descriptor holds.
            super("umemePaymentTypesPresenter", null, UmemePaymentTypesPresenter.class);
        }

        @Override
        public void bind(UmemePaymentsManagerFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.umemePaymentTypesPresenter = (UmemePaymentTypesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UmemePaymentsManagerFragment target) {
            // The target is ignored, and each call returns a fresh instance.
            return new UmemePaymentTypesPresenter();
        }
    }

    public class UmemeCustomerDetailsPresenterField extends PresenterField<UmemePaymentsManagerFragment> {

        public UmemeCustomerDetailsPresenterField() {
            super("umemeCustomerDetailsPresenter", null, UmemeCustomerDetailsPresenter.class);
        }

        @Override
        public void bind(UmemePaymentsManagerFragment target, MvpPresenter presenter) {
            target.umemeCustomerDetailsPresenter = (UmemeCustomerDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UmemePaymentsManagerFragment target) {
            return new UmemeCustomerDetailsPresenter();
        }
    }

    public class ExchangesValuePresenterField extends PresenterField<UmemePaymentsManagerFragment> {

        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(UmemePaymentsManagerFragment target, MvpPresenter presenter) {
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UmemePaymentsManagerFragment target) {
            return new ExchangesValuePresenter();
        }
    }

    public class UmemePaymentPresenterField extends PresenterField<UmemePaymentsManagerFragment> {

        public UmemePaymentPresenterField() {
            super("umemePaymentPresenter", null, UmemePaymentPresenter.class);
        }

        @Override
        public void bind(UmemePaymentsManagerFragment target, MvpPresenter presenter) {
            target.umemePaymentPresenter = (UmemePaymentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UmemePaymentsManagerFragment target) {
            return new UmemePaymentPresenter();
        }
    }
}

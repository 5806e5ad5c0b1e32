/*
 * Supplies Moxy with the presenter fields of the data bundle payment fragment. Each field names
 * its presenter by a tag, creates a new presenter when asked, and assigns a given presenter into
 * the matching fragment field. The fragment's five own fields come first in the returned list,
 * followed by the fields from the base transaction manager binder, so presenters declared in the
 * parent class are injected as well.
 */
package com.obledor.android.dfcumobile.Private.payments.Databundle;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.AirtimeNetworkPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DataBundlePeriodsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DatabundlePaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserPhoneNumberPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DatabundlePaymentsManagerFragment$$PresentersBinder extends PresenterBinder<DatabundlePaymentsManagerFragment> {

    @Override
    public List<PresenterField<? super DatabundlePaymentsManagerFragment>> getPresenterFields() {

        // The capacity of five covers only this fragment's own fields; the list grows when the
        // base binder's fields are appended.
        List<PresenterField<? super DatabundlePaymentsManagerFragment>> presenters = new ArrayList<>(5);

        presenters.add(new NetworkPresenterField());
        presenters.add(new UserPhoneNumberPresenterField());
        presenters.add(new ExchangesValuePresenterField());
        presenters.add(new DataBundlePeriodsPresenterField());
        presenters.add(new DatabundlePaymentPresenterField());

        // A new base binder is created on each call, and its fields come after the five local
        // ones. Without this line, presenters declared in BaseTransactionManagerFragment would
        // never be assigned.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    /**
     * Each field class follows the same pattern: the tag string equals the fragment field it
     * fills, and the class literal gives the presenter type.
     */
    public class NetworkPresenterField extends PresenterField<DatabundlePaymentsManagerFragment> {
        public NetworkPresenterField() {
            // The second argument passes null as the presenter id; only the tag and class identify
            // this presenter.
            super("networkPresenter", null, AirtimeNetworkPresenter.class);
        }

        @Override
        public void bind(DatabundlePaymentsManagerFragment target, MvpPresenter presenter) {
            // The assignment goes straight into a package-visible field, which works because the
            // binder sits in the fragment's package. A presenter of another type would throw
            // ClassCastException here.
            target.networkPresenter = (AirtimeNetworkPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DatabundlePaymentsManagerFragment delegated) {
            // The delegated fragment is ignored; every call returns a fresh
            // AirtimeNetworkPresenter with no arguments.
            return new AirtimeNetworkPresenter();
        }
    }

    public class UserPhoneNumberPresenterField extends PresenterField<DatabundlePaymentsManagerFragment> {
        public UserPhoneNumberPresenterField() {
            super("userPhoneNumberPresenter", null, UserPhoneNumberPresenter.class);
        }

        @Override
        public void bind(DatabundlePaymentsManagerFragment target, MvpPresenter presenter) {
            target.userPhoneNumberPresenter = (UserPhoneNumberPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DatabundlePaymentsManagerFragment delegated) {
            return new UserPhoneNumberPresenter();
        }
    }

    public class ExchangesValuePresenterField extends PresenterField<DatabundlePaymentsManagerFragment> {
        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(DatabundlePaymentsManagerFragment target, MvpPresenter presenter) {
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DatabundlePaymentsManagerFragment delegated) {
            return new ExchangesValuePresenter();
        }
    }

    public class DataBundlePeriodsPresenterField extends PresenterField<DatabundlePaymentsManagerFragment> {
        public DataBundlePeriodsPresenterField() {
            super("dataBundlePeriodsPresenter", null, DataBundlePeriodsPresenter.class);
        }

        @Override
        public void bind(DatabundlePaymentsManagerFragment target, MvpPresenter presenter) {
            target.dataBundlePeriodsPresenter = (DataBundlePeriodsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DatabundlePaymentsManagerFragment delegated) {
            // This presenter also serves the period-list, bundles-by-period and bundle-info
            // requests made by the fragment.
            return new DataBundlePeriodsPresenter();
        }
    }

    public class DatabundlePaymentPresenterField extends PresenterField<DatabundlePaymentsManagerFragment> {
        public DatabundlePaymentPresenterField() {
            super("databundlePaymentPresenter", null, DatabundlePaymentPresenter.class);
        }

        @Override
        public void bind(DatabundlePaymentsManagerFragment target, MvpPresenter presenter) {
            target.databundlePaymentPresenter = (DatabundlePaymentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DatabundlePaymentsManagerFragment delegated) {
            // This is the presenter that performs the payment, cart, edit-cart and scheduled
            // submissions.
            return new DatabundlePaymentPresenter();
        }
    }
}

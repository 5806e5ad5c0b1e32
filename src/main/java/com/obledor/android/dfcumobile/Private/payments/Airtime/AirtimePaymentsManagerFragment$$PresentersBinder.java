/*
 * Describes to Moxy the four presenter fields of AirtimePaymentsManagerFragment. Each has a
 * factory that builds a new presenter and a bind step that writes it into the fragment's
 * package-private field. The fields described for BaseTransactionManagerFragment are appended, so
 * the base class presenters are bound too.
 */
package com.obledor.android.dfcumobile.Private.payments.Airtime;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.AirtimeNetworkPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.AirtimePaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserPhoneNumberPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AirtimePaymentsManagerFragment$$PresentersBinder extends PresenterBinder<AirtimePaymentsManagerFragment> {

    public class ExchangesValuePresenterField extends PresenterField<AirtimePaymentsManagerFragment> {
        public ExchangesValuePresenterField() {
            // The first argument is the tag, matching the field name in the fragment; the null
            // second argument and the class are passed to PresenterField unchanged.
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(AirtimePaymentsManagerFragment target, MvpPresenter presenter) {
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AirtimePaymentsManagerFragment target) {
            return new ExchangesValuePresenter();
        }
    }

    /**
     * The tag is the fragment's field name, networkPresenter, although the presenter class is
     * AirtimeNetworkPresenter; bind must write the field with that name.
     */
    public class NetworkPresenterField extends PresenterField<AirtimePaymentsManagerFragment> {
        public NetworkPresenterField() {
            super("networkPresenter", null, AirtimeNetworkPresenter.class);
        }

        @Override
        public void bind(AirtimePaymentsManagerFragment target, MvpPresenter presenter) {
            target.networkPresenter = (AirtimeNetworkPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AirtimePaymentsManagerFragment target) {
            // Built with no arguments; the target fragment is not read.
            return new AirtimeNetworkPresenter();
        }
    }

    public class UserPhoneNumberPresenterField extends PresenterField<AirtimePaymentsManagerFragment> {
        public UserPhoneNumberPresenterField() {
            super("userPhoneNumberPresenter", null, UserPhoneNumberPresenter.class);
        }

        @Override
        public void bind(AirtimePaymentsManagerFragment target, MvpPresenter presenter) {
            // The cast assumes the presenter handed in was built by this field's factory or
            // restored under this tag.
            target.userPhoneNumberPresenter = (UserPhoneNumberPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AirtimePaymentsManagerFragment target) {
            return new UserPhoneNumberPresenter();
        }
    }

    public class AirtimePaymentPresenterField extends PresenterField<AirtimePaymentsManagerFragment> {
        public AirtimePaymentPresenterField() {
            super("airtimePaymentPresenter", null, AirtimePaymentPresenter.class);
        }

        @Override
        public void bind(AirtimePaymentsManagerFragment target, MvpPresenter presenter) {
            target.airtimePaymentPresenter = (AirtimePaymentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AirtimePaymentsManagerFragment target) {
            return new AirtimePaymentPresenter();
        }
    }


    @Override
    public List<PresenterField<? super AirtimePaymentsManagerFragment>> getPresenterFields() {
        // Capacity 4 matches this class's own fields; the base class fields appended below make
        // the list grow past it.
        List<PresenterField<? super AirtimePaymentsManagerFragment>> presenters = new ArrayList<>(4);

        presenters.add(new ExchangesValuePresenterField());
        presenters.add(new NetworkPresenterField());
        presenters.add(new UserPhoneNumberPresenterField());
        presenters.add(new AirtimePaymentPresenterField());
        // Base class fields come last, so the list holds both this class's presenters and the
        // inherited ones. A new base binder is made on each call.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }
}

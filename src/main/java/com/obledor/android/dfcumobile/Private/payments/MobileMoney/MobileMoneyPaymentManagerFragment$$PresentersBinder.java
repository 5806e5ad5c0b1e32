/*
 * Tells the Moxy library which presenters MobileMoneyPaymentManagerFragment needs and how to put
 * them into its fields. getPresenterFields returns one PresenterField per injected presenter of
 * the fragment, then the fields that the BaseTransactionManagerFragment binder reports. Each
 * nested field class pairs a tag string with a presenter class, makes a fresh presenter in
 * providePresenter, and in bind casts the presenter it is handed and stores it in the matching
 * package-private field of the fragment. The tags, classes and target fields here must stay in
 * step with the @InjectPresenter fields declared on the fragment.
 */
package com.obledor.android.dfcumobile.Private.payments.MobileMoney;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CalculateFeesPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.MobileMoneyBenefNamePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.MobileMoneyPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.MobileMoneyPaymentTypesPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.JaldeNorGetRequirementPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserPhoneNumberPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MobileMoneyPaymentManagerFragment$$PresentersBinder extends PresenterBinder<MobileMoneyPaymentManagerFragment> {

    /**
     * Builds a new list on every call, with this fragment's seven entries first in the order added
     * here and the inherited entries after them.
     */
    @Override
    public List<PresenterField<? super MobileMoneyPaymentManagerFragment>> getPresenterFields() {
        // The capacity of 7 covers only this class's own entries; the ArrayList grows when the
        // parent's fields are appended.
        List<PresenterField<? super MobileMoneyPaymentManagerFragment>> presenters
                = new ArrayList<>(7);

        presenters.add(new PaymentTypesPresenterField());
        presenters.add(new ExchangesValuePresenterField());
        presenters.add(new UserPhoneNumberPresenterField());
        presenters.add(new BenefNamePresenterField());
        presenters.add(new MobileMoneyPaymentPresenterField());
        presenters.add(new JaldeNorPresenterField());
        presenters.add(new CalculateFeesPresenterField());
        // Without this line the list would hold none of the presenter fields that the
        // BaseTransactionManagerFragment binder reports, and those parent fields would not be
        // filled through this binder.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    /**
     * Supplies a MobileMoneyPaymentTypesPresenter for the fragment's paymentTypesPresenter field.
     * The other field classes below follow the same three-part pattern with their own tag, class
     * and target field.
     */
    public class PaymentTypesPresenterField extends PresenterField<MobileMoneyPaymentManagerFragment> {
        public PaymentTypesPresenterField() {
            // The first argument is the tag and matches the target field name; no presenter id is
            // passed.
            super("paymentTypesPresenter", null, MobileMoneyPaymentTypesPresenter.class);
        }

        /**
         * The cast assumes the presenter passed in has the class given to the constructor; a
         * presenter of any other class would throw ClassCastException here.
         */
        @Override
        public void bind(MobileMoneyPaymentManagerFragment target, MvpPresenter presenter) {
            ((MobileMoneyPaymentManagerFragment) target).paymentTypesPresenter = (MobileMoneyPaymentTypesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MobileMoneyPaymentManagerFragment targetView) {
            // Returns a new presenter on every call and does not read targetView.
            return new MobileMoneyPaymentTypesPresenter();
        }
    }

    public class ExchangesValuePresenterField extends PresenterField<MobileMoneyPaymentManagerFragment> {
        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(MobileMoneyPaymentManagerFragment target, MvpPresenter presenter) {
            ((MobileMoneyPaymentManagerFragment) target).exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MobileMoneyPaymentManagerFragment targetView) {
            return new ExchangesValuePresenter();
        }
    }

    public class UserPhoneNumberPresenterField extends PresenterField<MobileMoneyPaymentManagerFragment> {
        public UserPhoneNumberPresenterField() {
            super("userPhoneNumberPresenter", null, UserPhoneNumberPresenter.class);
        }

        @Override
        public void bind(MobileMoneyPaymentManagerFragment target, MvpPresenter presenter) {
            ((MobileMoneyPaymentManagerFragment) target).userPhoneNumberPresenter = (UserPhoneNumberPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MobileMoneyPaymentManagerFragment targetView) {
            return new UserPhoneNumberPresenter();
        }
    }

    /**
     * getPresenterFields adds this entry after BenefNamePresenterField, although it is declared
     * before it; the list order is set there, not by declaration order.
     */
    public class MobileMoneyPaymentPresenterField extends PresenterField<MobileMoneyPaymentManagerFragment> {
        public MobileMoneyPaymentPresenterField() {
            super("mobileMoneyPaymentPresenter", null, MobileMoneyPaymentPresenter.class);
        }

        @Override
        public void bind(MobileMoneyPaymentManagerFragment target, MvpPresenter presenter) {
            ((MobileMoneyPaymentManagerFragment) target).mobileMoneyPaymentPresenter = (MobileMoneyPaymentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MobileMoneyPaymentManagerFragment targetView) {
            return new MobileMoneyPaymentPresenter();
        }
    }

    public class BenefNamePresenterField extends PresenterField<MobileMoneyPaymentManagerFragment> {
        public BenefNamePresenterField() {
            // The tag benefNamePresenter names the fragment field, while the class registered is
            // MobileMoneyBenefNamePresenter.
            super("benefNamePresenter", null, MobileMoneyBenefNamePresenter.class);
        }

        @Override
        public void bind(MobileMoneyPaymentManagerFragment target, MvpPresenter presenter) {
            ((MobileMoneyPaymentManagerFragment) target).benefNamePresenter = (MobileMoneyBenefNamePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MobileMoneyPaymentManagerFragment targetView) {
            return new MobileMoneyBenefNamePresenter();
        }
    }

    /**
     * The string matches the jaldeNorGetRequirementPresenter field, even though the class name
     * is shorter.
     */
    public class JaldeNorPresenterField extends PresenterField<MobileMoneyPaymentManagerFragment> {
        public JaldeNorPresenterField() {
            super("jaldeNorGetRequirementPresenter", null, JaldeNorGetRequirementPresenter.class);
        }

        @Override
        public void bind(MobileMoneyPaymentManagerFragment target, MvpPresenter presenter) {
            ((MobileMoneyPaymentManagerFragment) target).jaldeNorGetRequirementPresenter = (JaldeNorGetRequirementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MobileMoneyPaymentManagerFragment targetView) {
            return new JaldeNorGetRequirementPresenter();
        }
    }

    public class CalculateFeesPresenterField extends PresenterField<MobileMoneyPaymentManagerFragment> {
        public CalculateFeesPresenterField() {
            // This is the last of the seven own entries; the list then holds the parent binder's
            // fields.
            super("calculateFeesPresenter", null, CalculateFeesPresenter.class);
        }

        @Override
        public void bind(MobileMoneyPaymentManagerFragment target, MvpPresenter presenter) {
            ((MobileMoneyPaymentManagerFragment) target).calculateFeesPresenter = (CalculateFeesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MobileMoneyPaymentManagerFragment targetView) {
            return new CalculateFeesPresenter();
        }
    }

}

/*
 * Binds three presenter fields of SchoolPaymentsManagerFragment for Moxy. Each nested
 * PresenterField names one fragment field, creates a new presenter for it in providePresenter, and
 * writes the presenter into that field in bind. getPresenterFields puts these three first and then
 * adds the fields of the base transaction manager's binder. As a result, the fragment receives
 * both its own presenters and the inherited ones.
 */
package com.obledor.android.dfcumobile.Private.payments.SchoolPay;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.SchoolPostPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ValidateSchoolStudentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SchoolPaymentsManagerFragment$$PresentersBinder extends PresenterBinder<SchoolPaymentsManagerFragment> {

    public class ValidateSchoolStudentPresenterField extends PresenterField<SchoolPaymentsManagerFragment> {
        public ValidateSchoolStudentPresenterField() {
            // The first argument is the fragment field this presenter fills, the second is passed
            // as null, and the third is the concrete presenter class.
            super("validateSchoolStudentPresenter", null, ValidateSchoolStudentPresenter.class);
        }

        @Override
        public void bind(SchoolPaymentsManagerFragment target, MvpPresenter presenter) {
            // The binder is in the fragment's package, so it can write the non-private field
            // directly. A presenter of another type would fail this cast with ClassCastException.
            target.validateSchoolStudentPresenter = (ValidateSchoolStudentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SchoolPaymentsManagerFragment target) {
            // The target is ignored, and a new presenter with default construction is returned on
            // each call.
            return new ValidateSchoolStudentPresenter();
        }
    }

    public class ExchangesValuePresenterField extends PresenterField<SchoolPaymentsManagerFragment> {
        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(SchoolPaymentsManagerFragment target, MvpPresenter presenter) {
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SchoolPaymentsManagerFragment target) {
            return new ExchangesValuePresenter();
        }
    }

    public class SchoolPaymentPresenterField extends PresenterField<SchoolPaymentsManagerFragment> {
        public SchoolPaymentPresenterField() {
            super("schoolPaymentPresenter", null, SchoolPostPaymentPresenter.class);
        }

        @Override
        public void bind(SchoolPaymentsManagerFragment target, MvpPresenter presenter) {
            target.schoolPaymentPresenter = (SchoolPostPaymentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SchoolPaymentsManagerFragment target) {
            return new SchoolPostPaymentPresenter();
        }
    }


    @Override
    public List<PresenterField<? super SchoolPaymentsManagerFragment>> getPresenterFields() {
        // The capacity of 3 covers only this class's fields, so the list grows when the inherited
        // entries are added.
        List<PresenterField<? super SchoolPaymentsManagerFragment>> presenterFields = new ArrayList<>(3);
        presenterFields.add(new ValidateSchoolStudentPresenterField());
        presenterFields.add(new ExchangesValuePresenterField());
        presenterFields.add(new SchoolPaymentPresenterField());
        // Inherited fields come after this class's own fields, so the base fragment's presenters
        // are bound too.
        presenterFields.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }
}

/*
 * Connects the Moxy presenters used by the domestic transfer fragment to that fragment's fields.
 * Each nested field class describes one presenter: a tag string, the presenter class, how to
 * create a new instance and how to assign an instance to the target's field. getPresenterFields
 * gathers one of each and then adds the base transaction fragment's fields, so the Moxy library
 * can create or restore and bind every presenter the fragment and its parent declare.
 */
package com.obledor.android.dfcumobile.Private.transfers.domesticTransfer;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DomesticBankTransferPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetBenificiaryBankPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetTransfersTypePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.MinimumAccountPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The fragment type parameter lets each bind method write straight into the fragment's
 * package-visible presenter fields without reflection.
 */
public class DomesticBankTransferManagerFragment$$PresentersBinder extends PresenterBinder<DomesticBankTransferManagerFragment> {
    /**
     * The pattern used here repeats in all six nested classes: the constructor passes a tag and
     * the presenter class to PresenterField, bind casts the given presenter into the matching
     * field, and providePresenter returns a new presenter with no arguments.
     */
    public class CurrencyPresenterField extends PresenterField<DomesticBankTransferManagerFragment> {
        public CurrencyPresenterField() {
            super("currencyPresenter", null, CurrencyPresenter.class);
        }

        @Override
        public void bind(DomesticBankTransferManagerFragment target, MvpPresenter presenter) {
            // The cast assumes Moxy passes the presenter that this field created or restored under
            // its tag, so the types always agree.
            target.currencyPresenter = (CurrencyPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DomesticBankTransferManagerFragment target) {
            // Takes no state from the target, so a presenter created here depends only on its own
            // constructor.
            return new CurrencyPresenter();
        }
    }

    public class ExchangesValuePresenterField extends PresenterField<DomesticBankTransferManagerFragment> {
        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(DomesticBankTransferManagerFragment target, MvpPresenter presenter) {
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DomesticBankTransferManagerFragment target) {
            return new ExchangesValuePresenter();
        }
    }

    public class MinimumAccountPresenterField extends PresenterField<DomesticBankTransferManagerFragment> {
        public MinimumAccountPresenterField() {
            super("minimumAccountPresenter", null, MinimumAccountPresenter.class);
        }

        @Override
        public void bind(DomesticBankTransferManagerFragment target, MvpPresenter presenter) {
            target.minimumAccountPresenter = (MinimumAccountPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DomesticBankTransferManagerFragment target) {
            return new MinimumAccountPresenter();
        }
    }

    public class TransfersTypePresenterField extends PresenterField<DomesticBankTransferManagerFragment> {
        public TransfersTypePresenterField() {
            super("transfersTypePresenter", null, GetTransfersTypePresenter.class);
        }

        @Override
        public void bind(DomesticBankTransferManagerFragment target, MvpPresenter presenter) {
            target.transfersTypePresenter = (GetTransfersTypePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DomesticBankTransferManagerFragment target) {
            return new GetTransfersTypePresenter();
        }
    }

    public class BenificiaryBankPresenterField extends PresenterField<DomesticBankTransferManagerFragment> {
        public BenificiaryBankPresenterField() {
            // This tag is spelled differently from the other tags here, which follow the field
            // names; tags identify the presenter, so changing one may stop an existing presenter
            // from being matched to this field.
            super("getBenificiaryBankPresenter", null, GetBenificiaryBankPresenter.class);
        }

        @Override
        public void bind(DomesticBankTransferManagerFragment target, MvpPresenter presenter) {
            target.getBenificiaryBankPresenter = (GetBenificiaryBankPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DomesticBankTransferManagerFragment target) {
            return new GetBenificiaryBankPresenter();
        }
    }

    public class DomesticBankTransferPresenterField extends PresenterField<DomesticBankTransferManagerFragment> {
        public DomesticBankTransferPresenterField() {
            super("domesticBankTransferPresenter", null, DomesticBankTransferPresenter.class);
        }

        @Override
        public void bind(DomesticBankTransferManagerFragment target, MvpPresenter presenter) {
            target.domesticBankTransferPresenter = (DomesticBankTransferPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DomesticBankTransferManagerFragment target) {
            return new DomesticBankTransferPresenter();
        }
    }

    /**
     * Builds a new list on each call: the six fragment-level fields first, then every field that
     * the base binder reports.
     */
    @Override
    public List<PresenterField<? super DomesticBankTransferManagerFragment>> getPresenterFields() {
        // The initial capacity of 6 covers only this class's fields; the list grows when the base
        // fields are appended.
        List<PresenterField<? super DomesticBankTransferManagerFragment>> allPresenterFields = new ArrayList<>(6);
        allPresenterFields.add(new CurrencyPresenterField());
        allPresenterFields.add(new ExchangesValuePresenterField());
        allPresenterFields.add(new MinimumAccountPresenterField());
        allPresenterFields.add(new TransfersTypePresenterField());
        allPresenterFields.add(new BenificiaryBankPresenterField());
        allPresenterFields.add(new DomesticBankTransferPresenterField());
        // Appending the parent binder's fields lets presenters declared in
        // BaseTransactionManagerFragment be bound on the same fragment instance.
        allPresenterFields.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return allPresenterFields;
    }
}

/*
 * Tells Moxy how to fill each @InjectPresenter field of InternationalBankTransferManagerFragment.
 * For every presenter it supplies one PresenterField that knows the field's tag and presenter
 * class, builds a new presenter, and assigns the presenter back onto the fragment.
 * getPresenterFields lists the fragment's own four fields and then appends the fields declared by
 * the base transaction manager's binder, so the inherited presenters are injected as well.
 */
package com.obledor.android.dfcumobile.Private.transfers.internationalTransfer;

import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CountriesPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.InternationalBankTransferPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class InternationalBankTransferManagerFragment$$PresentersBinder extends PresenterBinder<InternationalBankTransferManagerFragment> {

    @Override
    public List<PresenterField<? super InternationalBankTransferManagerFragment>> getPresenterFields() {
        // The initial capacity of 4 covers only this class's own presenters; the list grows when
        // the base binder's fields are appended below.
        List<PresenterField<? super InternationalBankTransferManagerFragment>> presenters = new ArrayList<>(4);
        presenters.add(new CountriesPresenterField());
        presenters.add(new CurrencyPresenterField());
        presenters.add(new ExchangesValuePresenterField());
        presenters.add(new InternationalBankTransferPresenterField());

        // The base fields are added after the subclass fields, and a fresh base binder is created
        // on each call to read them.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * Each nested field class follows the same pattern: the constructor names the tag and
     * presenter class, bind stores the instance, and providePresenter creates it.
     */
    public class CountriesPresenterField extends PresenterField<InternationalBankTransferManagerFragment> {
        public CountriesPresenterField() {
            super("countriesPresenter", null, CountriesPresenter.class);
        }

        @Override
        public void bind(InternationalBankTransferManagerFragment target, MvpPresenter presenter) {
            // The cast assumes Moxy passes the instance this field created or retrieved for this
            // tag; any other presenter type would throw ClassCastException.
            target.countriesPresenter = (CountriesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InternationalBankTransferManagerFragment target) {
            // The target is not used; each presenter is created with its no-argument constructor
            // and gets no state from the fragment.
            return new CountriesPresenter();
        }
    }

    public class CurrencyPresenterField extends PresenterField<InternationalBankTransferManagerFragment> {
        public CurrencyPresenterField() {
            super("currencyPresenter", null, CurrencyPresenter.class);
        }

        @Override
        public void bind(InternationalBankTransferManagerFragment target, MvpPresenter presenter) {
            target.currencyPresenter = (CurrencyPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InternationalBankTransferManagerFragment target) {
            return new CurrencyPresenter();
        }
    }

    public class ExchangesValuePresenterField extends PresenterField<InternationalBankTransferManagerFragment> {
        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(InternationalBankTransferManagerFragment target, MvpPresenter presenter) {
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InternationalBankTransferManagerFragment target) {
            return new ExchangesValuePresenter();
        }
    }

    public class InternationalBankTransferPresenterField extends PresenterField<InternationalBankTransferManagerFragment> {
        public InternationalBankTransferPresenterField() {
            super("internationalBankTransferPresenter", null, InternationalBankTransferPresenter.class);
        }

        @Override
        public void bind(InternationalBankTransferManagerFragment target, MvpPresenter presenter) {
            target.internationalBankTransferPresenter = (InternationalBankTransferPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InternationalBankTransferManagerFragment target) {
            return new InternationalBankTransferPresenter();
        }
    }
}

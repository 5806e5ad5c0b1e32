/*
 * Supplies the Moxy presenter library with the presenter fields of ExchangeRatesFragment, so it
 * can create a CurrenciesPresenter and an ExchangesPresenter and assign them to the fragment.
 * getPresenterFields puts this class's two fields first and then appends every field reported by
 * BaseFragment's binder. Each field class pairs a factory (providePresenter) with a setter (bind),
 * and bind casts, so it must receive the presenter type its field was registered with.
 */
package com.obledor.android.dfcumobile.Private.exchange;

import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.features.presenters.exchanges.ExchangesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ExchangeRatesFragment$$PresentersBinder extends PresenterBinder<ExchangeRatesFragment> {

    @Override
    public List<PresenterField<? super ExchangeRatesFragment>> getPresenterFields() {
        // The capacity of 2 covers only this class's fields; the list grows when the base fields
        // are appended below.
        List list = new ArrayList(2);list.add(new CurrenciesPresenterField());
        list.add(new ExchangesPresenterField());
        list.addAll(new com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder().getPresenterFields());
        return list;}



    public class CurrenciesPresenterField extends PresenterField<ExchangeRatesFragment> {

        public CurrenciesPresenterField() {
            super("currenciesPresenter", null, CurrenciesPresenter.class);
        }

        @Override
        public void bind(ExchangeRatesFragment target, MvpPresenter presenter) {
            // Assigns straight to the fragment's field, so currenciesPresenter in
            // ExchangeRatesFragment must stay visible within the package.
            target.currenciesPresenter = (CurrenciesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExchangeRatesFragment delegate) {
            // Builds a new presenter on each call and ignores the fragment passed in.
            return new CurrenciesPresenter();
        }
    }


    public class ExchangesPresenterField extends PresenterField<ExchangeRatesFragment> {

        public ExchangesPresenterField() {
            super("exchangesPresenter", null, ExchangesPresenter.class);
        }

        @Override
        public void bind(ExchangeRatesFragment target, MvpPresenter presenter) {
            // Same direct assignment as above, so exchangesPresenter must also stay visible within
            // the package.
            target.exchangesPresenter = (ExchangesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExchangeRatesFragment delegate) {
            return new ExchangesPresenter();
        }
    }
}

/*
 * Supplies Moxy with the presenter fields of ExchangeCalculatorFragment, so that Moxy can create
 * and inject the three presenters marked with @InjectPresenter. getPresenterFields lists one
 * PresenterField per presenter, followed by every field that the BaseFragment binder reports. Each
 * field names its tag, builds a new presenter when asked, and writes it into the matching fragment
 * field.
 */
package com.obledor.android.dfcumobile.Private.exchange;

import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.features.presenters.exchanges.ExchangesPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ExchangeCalculatorFragment$$PresentersBinder extends PresenterBinder<ExchangeCalculatorFragment> {

    public ExchangeCalculatorFragment$$PresentersBinder() {
    }

    @Override
    public List<PresenterField<? super ExchangeCalculatorFragment>> getPresenterFields() {
        ArrayList presenters = new ArrayList(3);
        presenters.add(new CurrenciesPresenterField());
        presenters.add(new ExchangesPresenterField());
        presenters.add(new ExchangesValuePresenterField());
        // Appending the base binder's fields means presenters declared in BaseFragment are bound
        // too; they come after this class's three.
        presenters.addAll((new BaseFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class CurrenciesPresenterField extends PresenterField<ExchangeCalculatorFragment> {

        public CurrenciesPresenterField() {
            // The first argument is the tag under which Moxy keeps this presenter, and it matches
            // the fragment field's name.
            super("currenciesPresenter", null, CurrenciesPresenter.class);
        }

        @Override
        public void bind(ExchangeCalculatorFragment target, MvpPresenter presenter) {
            // Assigns straight into the fragment's field, so currenciesPresenter must stay
            // non-private; the cast expects the presenter built by providePresenter for this tag.
            target.currenciesPresenter = (CurrenciesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExchangeCalculatorFragment target) {
            // Builds a new presenter with no arguments and ignores the target.
            return new CurrenciesPresenter();
        }
    }

    public class ExchangesPresenterField extends PresenterField<ExchangeCalculatorFragment> {

        public ExchangesPresenterField() {
            super("exchangesPresenter", null, ExchangesPresenter.class);
        }

        @Override
        public void bind(ExchangeCalculatorFragment target, MvpPresenter presenter) {
            target.exchangesPresenter = (ExchangesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExchangeCalculatorFragment target) {
            return new ExchangesPresenter();
        }
    }

    public class ExchangesValuePresenterField extends PresenterField<ExchangeCalculatorFragment> {

        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(ExchangeCalculatorFragment target, MvpPresenter presenter) {
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExchangeCalculatorFragment target) {
            return new ExchangesValuePresenter();
        }
    }
}

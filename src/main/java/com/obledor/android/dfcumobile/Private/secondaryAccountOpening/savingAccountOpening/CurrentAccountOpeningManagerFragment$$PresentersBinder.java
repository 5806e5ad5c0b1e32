/*
 * Tells Moxy which presenters to create and inject into a CurrentAccountOpeningManagerFragment.
 * getPresenterFields returns one PresenterField for each of the fragment's own presenter fields,
 * followed by those inherited from BaseTransactionManagerFragment. For each field, Moxy gets a
 * presenter from providePresenter and passes it to bind, which stores it in the matching fragment
 * field. Because bind writes those fields directly, they must stay reachable from this package.
 */
package com.obledor.android.dfcumobile.Private.secondaryAccountOpening.savingAccountOpening;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.SavingAccountOpeningPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CurrentAccountOpeningManagerFragment$$PresentersBinder extends PresenterBinder<CurrentAccountOpeningManagerFragment> {
    public CurrentAccountOpeningManagerFragment$$PresentersBinder() {
    }

    /**
     * Builds the field list with the five own presenters first and the base fragment's fields
     * appended after them, so the fragment receives both sets.
     */
    public List<PresenterField<? super CurrentAccountOpeningManagerFragment>> getPresenterFields() {
        // The initial capacity of 5 covers only the own fields; the list grows when the base
        // fields are added.
        ArrayList presenters = new ArrayList(5);
        presenters.add(new CurrentAccountOpeningManagerFragment$$PresentersBinder.SavingAccountOpeningPresenterField());
        presenters.add(new CurrentAccountOpeningManagerFragment$$PresentersBinder.ContentPresenterField());
        presenters.add(new CurrentAccountOpeningManagerFragment$$PresentersBinder.CurrencyPresenterField());
        presenters.add(new CurrentAccountOpeningManagerFragment$$PresentersBinder.ContentGroupPresenterField());
        presenters.add(new CurrentAccountOpeningManagerFragment$$PresentersBinder.ExchangesValuePresenterField());
        presenters.addAll((new BaseTransactionManagerFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    /**
     * Describes the exchangesValuePresenter field. The first argument to super is the field name
     * and the second is null.
     */
    public class ExchangesValuePresenterField extends PresenterField<CurrentAccountOpeningManagerFragment> {
        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        /**
         * Casts the presenter Moxy supplies; a presenter of another type would throw
         * ClassCastException here.
         */
        public void bind(CurrentAccountOpeningManagerFragment target, MvpPresenter presenter) {
            target.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        /**
         * Creates a fresh presenter with no arguments and does not read the target.
         */
        public MvpPresenter<?> providePresenter(CurrentAccountOpeningManagerFragment target) {
            return new ExchangesValuePresenter();
        }
    }

    /**
     * Same pattern for contentGroupPresenter: it names the field, assigns the cast presenter in
     * bind and creates a new instance in providePresenter.
     */
    public class ContentGroupPresenterField extends PresenterField<CurrentAccountOpeningManagerFragment> {
        public ContentGroupPresenterField() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        public void bind(CurrentAccountOpeningManagerFragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CurrentAccountOpeningManagerFragment target) {
            return new ContentGroupPresenter();
        }
    }

    /**
     * Same pattern for currencyPresenter, which serves the fragment's CurrenciesView callbacks.
     */
    public class CurrencyPresenterField extends PresenterField<CurrentAccountOpeningManagerFragment> {
        public CurrencyPresenterField() {
            super("currencyPresenter", null, CurrencyPresenter.class);
        }

        public void bind(CurrentAccountOpeningManagerFragment target, MvpPresenter presenter) {
            target.currencyPresenter = (CurrencyPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CurrentAccountOpeningManagerFragment target) {
            return new CurrencyPresenter();
        }
    }

    /**
     * Same pattern for contentPresenter, which loads the terms and key facts documents.
     */
    public class ContentPresenterField extends PresenterField<CurrentAccountOpeningManagerFragment> {
        public ContentPresenterField() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        public void bind(CurrentAccountOpeningManagerFragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CurrentAccountOpeningManagerFragment target) {
            return new ContentPresenter();
        }
    }

    /**
     * Same pattern for savingAccountOpeningPresenter, which handles products, branches, account
     * information and submission.
     */
    public class SavingAccountOpeningPresenterField extends PresenterField<CurrentAccountOpeningManagerFragment> {
        public SavingAccountOpeningPresenterField() {
            super("savingAccountOpeningPresenter", null, SavingAccountOpeningPresenter.class);
        }

        public void bind(CurrentAccountOpeningManagerFragment target, MvpPresenter presenter) {
            target.savingAccountOpeningPresenter = (SavingAccountOpeningPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CurrentAccountOpeningManagerFragment target) {
            return new SavingAccountOpeningPresenter();
        }
    }
}

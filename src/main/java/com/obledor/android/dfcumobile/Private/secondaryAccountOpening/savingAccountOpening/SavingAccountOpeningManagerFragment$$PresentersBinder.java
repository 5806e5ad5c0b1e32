/*
 * Supplies the presenter framework with the presenter fields of the saving-account-opening
 * fragment. Each field carries a tag and a presenter class, creates a fresh presenter on request
 * and assigns a given presenter into the fragment's matching package-visible field.
 * getPresenterFields returns this fragment's five fields first and then appends the fields that
 * the base transaction manager fragment's binder reports. As a result, the fragment receives both
 * its own presenters and those its base class declares.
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

public class SavingAccountOpeningManagerFragment$$PresentersBinder extends PresenterBinder<SavingAccountOpeningManagerFragment> {
    @Override
    public List<PresenterField<? super SavingAccountOpeningManagerFragment>> getPresenterFields() {
        // The initial capacity of 5 covers only this class's own fields; the addAll below can grow
        // the list past it.
        List list = new ArrayList(5);
        list.add(new SavingAccountOpeningPresenterField());
        list.add(new ContentPresenterField());
        list.add(new CurrencyPresenterField());
        list.add(new ContentGroupPresenterField());
        list.add(new ExchangesValuePresenterField());
        // Base-class fields come after this fragment's own, so callers see the fragment's five
        // presenters first in the list.
        list.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    /**
     * The first constructor argument is the tag, which matches the fragment field that bind
     * assigns; the third argument tells the framework which presenter class this field expects.
     */
    public class SavingAccountOpeningPresenterField extends PresenterField<SavingAccountOpeningManagerFragment> {
        public SavingAccountOpeningPresenterField() {
            super("savingAccountOpeningPresenter", null, SavingAccountOpeningPresenter.class);
        }

        @Override
        public void bind(SavingAccountOpeningManagerFragment savingAccountOpeningManagerFragment, MvpPresenter presenter) {
            // The cast throws ClassCastException if the framework hands over a presenter of
            // another class, so the class passed to super must match the fragment field's type.
            savingAccountOpeningManagerFragment.savingAccountOpeningPresenter = (SavingAccountOpeningPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SavingAccountOpeningManagerFragment savingAccountOpeningManagerFragment) {
            // Builds a presenter with a no-argument constructor, so the new presenter depends on
            // nothing held by the fragment.
            return new SavingAccountOpeningPresenter();
        }
    }

    /**
     * Follows the same pattern as the field above, targeting the fragment's contentPresenter.
     */
    public class ContentPresenterField extends PresenterField<SavingAccountOpeningManagerFragment> {
        public ContentPresenterField() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(SavingAccountOpeningManagerFragment savingAccountOpeningManagerFragment, MvpPresenter presenter) {
            savingAccountOpeningManagerFragment.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SavingAccountOpeningManagerFragment savingAccountOpeningManagerFragment) {
            return new ContentPresenter();
        }
    }

    /**
     * Follows the same pattern, targeting the fragment's currencyPresenter.
     */
    public class CurrencyPresenterField extends PresenterField<SavingAccountOpeningManagerFragment> {
        public CurrencyPresenterField() {
            super("currencyPresenter", null, CurrencyPresenter.class);
        }

        @Override
        public void bind(SavingAccountOpeningManagerFragment savingAccountOpeningManagerFragment, MvpPresenter presenter) {
            savingAccountOpeningManagerFragment.currencyPresenter = (CurrencyPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SavingAccountOpeningManagerFragment savingAccountOpeningManagerFragment) {
            return new CurrencyPresenter();
        }
    }

    /**
     * Follows the same pattern, targeting the fragment's contentGroupPresenter.
     */
    public class ContentGroupPresenterField extends PresenterField<SavingAccountOpeningManagerFragment> {
        public ContentGroupPresenterField() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(SavingAccountOpeningManagerFragment savingAccountOpeningManagerFragment, MvpPresenter presenter) {
            savingAccountOpeningManagerFragment.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SavingAccountOpeningManagerFragment savingAccountOpeningManagerFragment) {
            return new ContentGroupPresenter();
        }
    }

    /**
     * Follows the same pattern, targeting the fragment's exchangesValuePresenter, the last of the
     * five own fields.
     */
    public class ExchangesValuePresenterField extends PresenterField<SavingAccountOpeningManagerFragment> {
        public ExchangesValuePresenterField() {
            super("exchangesValuePresenter", null, ExchangesValuePresenter.class);
        }

        @Override
        public void bind(SavingAccountOpeningManagerFragment savingAccountOpeningManagerFragment, MvpPresenter presenter) {
            savingAccountOpeningManagerFragment.exchangesValuePresenter = (ExchangesValuePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SavingAccountOpeningManagerFragment savingAccountOpeningManagerFragment) {
            return new ExchangesValuePresenter();
        }
    }
}

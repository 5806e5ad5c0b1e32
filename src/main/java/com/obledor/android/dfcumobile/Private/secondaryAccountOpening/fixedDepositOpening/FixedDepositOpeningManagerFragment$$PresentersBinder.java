/*
 * Lists the presenter fields that Moxy injects into FixedDepositOpeningManagerFragment. Moxy reads
 * the list from getPresenterFields. For each entry it asks providePresenter for an instance, then
 * calls bind to store that instance in the fragment's matching package-visible field. The
 * fragment's own four fields come first, followed by whatever the base transaction manager's
 * binder lists.
 */
package com.obledor.android.dfcumobile.Private.secondaryAccountOpening.fixedDepositOpening;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.FixedDepositOpeningPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FixedDepositOpeningManagerFragment$$PresentersBinder extends PresenterBinder<FixedDepositOpeningManagerFragment> {
    @Override
    public List<PresenterField<? super FixedDepositOpeningManagerFragment>> getPresenterFields() {
        // The capacity of 4 covers the fragment's own fields. The list grows past it when the base
        // class's fields are appended.
        List presenters = new ArrayList(4);
        presenters.add(new CurrencyPresenterField());
        presenters.add(new FixedDepositOpeningPresenterField());
        presenters.add(new ContentGroupPresenterField());
        presenters.add(new ContentPresenterField());
        // Without these entries, the presenters declared on BaseTransactionManagerFragment would
        // never be created or bound, and those inherited fields would stay null.
        presenters.addAll((new BaseTransactionManagerFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    /**
     * Every field class here has the same shape. The constructor passes the fragment's field name
     * as the tag and the presenter class. bind casts and assigns. providePresenter builds a new
     * instance with no arguments.
     */
    public class CurrencyPresenterField extends PresenterField<FixedDepositOpeningManagerFragment> {
        public CurrencyPresenterField() {
            super("currencyPresenter", null, CurrencyPresenter.class);
        }

        public void bind(FixedDepositOpeningManagerFragment target, MvpPresenter presenter) {
            // The cast holds because Moxy hands back the instance that providePresenter created
            // for this tag.
            target.currencyPresenter = (CurrencyPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(FixedDepositOpeningManagerFragment delegateProvider) {
            // The fragment argument is not consulted, so every fragment gets the same kind of
            // default presenter.
            return new CurrencyPresenter();
        }
    }

    public class FixedDepositOpeningPresenterField extends PresenterField<FixedDepositOpeningManagerFragment> {
        public FixedDepositOpeningPresenterField() {
            super("fixedDepositOpeningPresenter", null, FixedDepositOpeningPresenter.class);
        }

        public void bind(FixedDepositOpeningManagerFragment target, MvpPresenter presenter) {
            target.fixedDepositOpeningPresenter = (FixedDepositOpeningPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(FixedDepositOpeningManagerFragment delegateProvider) {
            return new FixedDepositOpeningPresenter();
        }
    }

    public class ContentGroupPresenterField extends PresenterField<FixedDepositOpeningManagerFragment> {
        public ContentGroupPresenterField() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        public void bind(FixedDepositOpeningManagerFragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(FixedDepositOpeningManagerFragment delegateProvider) {
            return new ContentGroupPresenter();
        }
    }

    public class ContentPresenterField extends PresenterField<FixedDepositOpeningManagerFragment> {
        public ContentPresenterField() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        public void bind(FixedDepositOpeningManagerFragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(FixedDepositOpeningManagerFragment delegateProvider) {
            return new ContentPresenter();
        }
    }
}

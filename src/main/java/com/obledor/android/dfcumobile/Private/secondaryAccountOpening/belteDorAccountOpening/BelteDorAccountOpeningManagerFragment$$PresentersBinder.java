/*
 * Tells Moxy which presenters to create and inject into BelteDorAccountOpeningManagerFragment.
 * getPresenterFields builds one PresenterField object per annotated field, then appends the fields
 * from BaseTransactionManagerFragment's binder so inherited presenters are covered too. Each field
 * object names its presenter with the same string as the fragment field it fills, makes a new
 * presenter in providePresenter and assigns it in bind.
 */
package com.obledor.android.dfcumobile.Private.secondaryAccountOpening.belteDorAccountOpening;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.BelteDorAccountOpeningPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BelteDorAccountOpeningManagerFragment$$PresentersBinder extends PresenterBinder<BelteDorAccountOpeningManagerFragment> {
    @Override
    public List<PresenterField<? super BelteDorAccountOpeningManagerFragment>> getPresenterFields() {
        // The capacity of 4 matches the four presenters declared directly on the fragment; the
        // addAll below grows the list past that as needed.
        List<PresenterField<? super BelteDorAccountOpeningManagerFragment>> presenters = new ArrayList<>(4);

        presenters.add(new CurrencyPresenterField());
        presenters.add(new ContentGroupPresenterField());
        presenters.add(new ContentPresenterField());
        presenters.add(new BelteDorAccountOpeningPresenterField());

        // Own fields come first and the base class's fields are appended after; without this call
        // the presenters declared in BaseTransactionManagerFragment would not be bound by this
        // binder.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * The other three field classes below follow the same pattern as this one, differing only in
     * the presenter type and the fragment field they fill.
     */
    public class CurrencyPresenterField extends PresenterField<BelteDorAccountOpeningManagerFragment> {
        public CurrencyPresenterField() {
            super("currencyPresenter", null, CurrencyPresenter.class);
        }

        @Override
        public void bind(BelteDorAccountOpeningManagerFragment target, MvpPresenter presenter) {
            // The presenter Moxy hands in must be a CurrencyPresenter, or the cast throws
            // ClassCastException.
            target.currencyPresenter = (CurrencyPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BelteDorAccountOpeningManagerFragment delegate) {
            // Takes no state from the fragment: the delegate argument is ignored and every call
            // returns a new CurrencyPresenter built with its no-argument constructor.
            return new CurrencyPresenter();
        }
    }

    public class ContentGroupPresenterField extends PresenterField<BelteDorAccountOpeningManagerFragment> {
        public ContentGroupPresenterField() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(BelteDorAccountOpeningManagerFragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BelteDorAccountOpeningManagerFragment delegate) {
            return new ContentGroupPresenter();
        }
    }

    public class ContentPresenterField extends PresenterField<BelteDorAccountOpeningManagerFragment> {
        public ContentPresenterField() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(BelteDorAccountOpeningManagerFragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BelteDorAccountOpeningManagerFragment delegate) {
            return new ContentPresenter();
        }
    }

    public class BelteDorAccountOpeningPresenterField extends PresenterField<BelteDorAccountOpeningManagerFragment> {
        public BelteDorAccountOpeningPresenterField() {
            super("belteDorAccountOpeningPresenter", null, BelteDorAccountOpeningPresenter.class);
        }

        @Override
        public void bind(BelteDorAccountOpeningManagerFragment target, MvpPresenter presenter) {
            // Writes straight into a package-visible field of the fragment, which is why the
            // binder sits in the same package.
            target.belteDorAccountOpeningPresenter = (BelteDorAccountOpeningPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BelteDorAccountOpeningManagerFragment delegate) {
            return new BelteDorAccountOpeningPresenter();
        }
    }
}

/*
 * Tells the Moxy library which presenters to create and inject into
 * LetterOfGuaranteeManagerFragment. getPresenterFields hands out one field descriptor per
 * presenter; each descriptor builds its presenter in providePresenter and, through bind, stores it
 * in the matching package-visible field of the fragment. The descriptors of the base transaction
 * fragment are appended so its presenters are injected as well.
 */
package com.obledor.android.dfcumobile.Private.letterOfGuarantee;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.LetterOfGuaranteePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LetterOfGuaranteeManagerFragment$$PresentersBinder extends PresenterBinder<LetterOfGuaranteeManagerFragment> {
    public LetterOfGuaranteeManagerFragment$$PresentersBinder() {
    }

    @Override
    public List<PresenterField<? super LetterOfGuaranteeManagerFragment>> getPresenterFields() {
        // The capacity of 3 covers only this class's own fields; the list grows when the base
        // class's fields are added below.
        List<PresenterField<? super LetterOfGuaranteeManagerFragment>> presenters = new ArrayList<>(3);
        LetterOfGuaranteePresenterField letterOfGuaranteeField = this.new LetterOfGuaranteePresenterField();
        presenters.add(letterOfGuaranteeField);
        CurrencyPresenterField currencyField = this.new CurrencyPresenterField();
        presenters.add(currencyField);
        ProductsPresenterField productsField = this.new ProductsPresenterField();
        presenters.add(productsField);
        // A fresh base binder supplies the fields declared in BaseTransactionManagerFragment;
        // without this line those presenters would never be created or bound.
        presenters.addAll((new BaseTransactionManagerFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class LetterOfGuaranteePresenterField extends PresenterField<LetterOfGuaranteeManagerFragment> {
        public LetterOfGuaranteePresenterField() {
            // The first argument repeats the fragment's field name and the last gives the
            // presenter class this field holds.
            super("letterOfGuaranteePresenter", null, LetterOfGuaranteePresenter.class);
        }

        @Override
        public void bind(LetterOfGuaranteeManagerFragment target, MvpPresenter presenter) {
            // The cast assumes Moxy passes in a LetterOfGuaranteePresenter; a presenter of any
            // other type throws ClassCastException here.
            target.letterOfGuaranteePresenter = (LetterOfGuaranteePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LetterOfGuaranteeManagerFragment delegateTarget) {
            // Builds a new presenter with no arguments and ignores the fragment passed in.
            return new LetterOfGuaranteePresenter();
        }
    }

    public class CurrencyPresenterField extends PresenterField<LetterOfGuaranteeManagerFragment> {
        public CurrencyPresenterField() {
            super("currencyPresenter", null, CurrencyPresenter.class);
        }

        @Override
        public void bind(LetterOfGuaranteeManagerFragment target, MvpPresenter presenter) {
            // Same pattern as the field above: this cast must agree with the CurrencyPresenter
            // class given to the constructor.
            target.currencyPresenter = (CurrencyPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LetterOfGuaranteeManagerFragment delegateTarget) {
            return new CurrencyPresenter();
        }
    }

    public class ProductsPresenterField extends PresenterField<LetterOfGuaranteeManagerFragment> {
        public ProductsPresenterField() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(LetterOfGuaranteeManagerFragment target, MvpPresenter presenter) {
            target.productsPresenter = (ProductsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LetterOfGuaranteeManagerFragment delegateTarget) {
            return new ProductsPresenter();
        }
    }
}

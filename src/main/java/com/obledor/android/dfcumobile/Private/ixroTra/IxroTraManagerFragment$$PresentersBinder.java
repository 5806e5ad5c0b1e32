/*
 * Tells the Moxy library which presenters IxroTraManagerFragment needs and how to create and
 * assign them. getPresenterFields lists one PresenterField per injected presenter field of the
 * fragment. It then appends the fields from the BaseTransactionManagerFragment binder, so the
 * inherited presenters are bound too. Each field object builds its presenter with a no-argument
 * constructor and writes the presenter Moxy gives it straight into the matching fragment field.
 */
package com.obledor.android.dfcumobile.Private.ixroTra;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.IxroTraPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class IxroTraManagerFragment$$PresentersBinder extends PresenterBinder<IxroTraManagerFragment> {


    @Override
    public List<PresenterField<? super IxroTraManagerFragment>> getPresenterFields() {
        // The initial capacity covers only this class's three fields; the list grows when the base
        // binder's fields are appended after them.
        List list = new ArrayList(3);
        list.add(new IxroTraManagerFragment$$PresentersBinder.CurrencyPresenterField());
        list.add(new IxroTraManagerFragment$$PresentersBinder.IxroTraPresenterField());
        list.add(new IxroTraManagerFragment$$PresentersBinder.ProductsPresenterField());
        list.addAll((new BaseTransactionManagerFragment$$PresentersBinder()).getPresenterFields());
        return list;
    }

    /**
     * The three field classes share one shape. The constructor gives Moxy a tag equal to the
     * target field name plus the presenter class, bind casts and stores the presenter, and
     * providePresenter makes a new instance.
     */
    public class ProductsPresenterField extends PresenterField<IxroTraManagerFragment> {
        public ProductsPresenterField() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(IxroTraManagerFragment presenterBinder, MvpPresenter presenter) {
            // The cast relies on Moxy handing back a ProductsPresenter for this tag; the field
            // must stay visible to this class in the same package.
            presenterBinder.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(IxroTraManagerFragment presenterBinder) {
            return new ProductsPresenter();
        }
    }

    public class IxroTraPresenterField extends PresenterField<IxroTraManagerFragment> {
        public IxroTraPresenterField() {
            super("ixroTraPresenter", null, IxroTraPresenter.class);
        }

        @Override
        public void bind(IxroTraManagerFragment presenterBinder, MvpPresenter presenter) {
            presenterBinder.ixroTraPresenter = (IxroTraPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(IxroTraManagerFragment presenterBinder) {
            return new IxroTraPresenter();
        }
    }

    public class CurrencyPresenterField extends PresenterField<IxroTraManagerFragment> {
        public CurrencyPresenterField() {
            super("currencyPresenter", null, CurrencyPresenter.class);
        }

        @Override
        public void bind(IxroTraManagerFragment presenterBinder, MvpPresenter presenter) {
            presenterBinder.currencyPresenter = (CurrencyPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(IxroTraManagerFragment presenterBinder) {
            return new CurrencyPresenter();
        }
    }
}

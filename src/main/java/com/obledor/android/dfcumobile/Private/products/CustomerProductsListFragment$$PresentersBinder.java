/*
 * Tells Moxy which presenter fields CustomerProductsListFragment has and how to fill them. The
 * list puts the fragment's own productsPresenter first, followed by the fields that the
 * BaseFragment binder reports. Each field creates a CustomProductPresenter in providePresenter and
 * stores a presenter into the fragment in bind.
 */
package com.obledor.android.dfcumobile.Private.products;

import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CustomProductPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomerProductsListFragment$$PresentersBinder extends PresenterBinder<CustomerProductsListFragment> {
    @Override
    public List<PresenterField<? super CustomerProductsListFragment>> getPresenterFields() {
        // The capacity of 1 only sizes the starting array, and addAll below grows it for the base
        // class's fields.
        List<PresenterField<? super CustomerProductsListFragment>> presenters = new ArrayList<>(1);
        presenters.add(new ProductsPresenterField());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * One of fields of CustomerProductsListFragment
     * annotated with @InjectPresenter
     */
    public class ProductsPresenterField extends PresenterField<CustomerProductsListFragment> {
        public ProductsPresenterField() {
            // Registers the field under the tag "productsPresenter" with CustomProductPresenter as
            // its presenter type.
            super("productsPresenter", null, CustomProductPresenter.class);
        }

        @Override
        public void bind(CustomerProductsListFragment target, MvpPresenter presenter) {
            // The cast expects a CustomProductPresenter, which is the type providePresenter
            // creates.
            target.productsPresenter = (CustomProductPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomerProductsListFragment target) {
            return new CustomProductPresenter();
        }
    }
}

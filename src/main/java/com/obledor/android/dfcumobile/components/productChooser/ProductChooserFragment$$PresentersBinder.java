/*
 * Builds the presenter bindings for ProductChooserFragment. Each inner field object creates a
 * presenter of its class and assigns it to the matching fragment field. getPresenterFields lists
 * both fields first, then every field from the base fragment's binder, so presenters declared
 * higher in the hierarchy are bound too.
 */
package com.obledor.android.dfcumobile.components.productChooser;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;
import com.obledor.android.dfcumobile.customNetwork.presenters.CustomProductPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ProductChooserFragment$$PresentersBinder extends PresenterBinder<ProductChooserFragment> {

    @Override
    public List<PresenterField<? super ProductChooserFragment>> getPresenterFields() {
        List<PresenterField<? super ProductChooserFragment>> presenters = new ArrayList<>(2);
        presenters.add(new ProductsPresenterField());
        presenters.add(new CustomProductPresenterField());
        // Appending the base binder's fields is what binds the presenters that BaseFragment
        // declares; without it those fields would stay null.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class ProductsPresenterField extends PresenterField<ProductChooserFragment> {
        public ProductsPresenterField() {
            // The tag string matches the fragment field that bind assigns.
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(ProductChooserFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below only ever creates a ProductsPresenter.
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductChooserFragment target) {
            // A new presenter is made whenever one is requested; the target fragment is not
            // consulted.
            return new ProductsPresenter();
        }
    }

    public class CustomProductPresenterField extends PresenterField<ProductChooserFragment> {
        public CustomProductPresenterField() {
            super("customProductPresenter", null, CustomProductPresenter.class);
        }

        @Override
        public void bind(ProductChooserFragment target, MvpPresenter presenter) {
            target.customProductPresenter = (CustomProductPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductChooserFragment target) {
            return new CustomProductPresenter();
        }
    }
}

/*
 * Tells the Moxy presenter framework which presenters the product widget fragment needs, and how
 * to create and inject them. getPresenterFields returns one field descriptor for each of its two
 * presenters, followed by the base fragment's descriptors. Each descriptor builds a new presenter
 * and assigns it into the matching fragment field.
 */
package com.obledor.android.dfcumobile.Private.settings.widgets;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.widgets.ManageWidgetsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ManageProductWidgetFragment$$PresentersBinder extends PresenterBinder<ManageProductWidgetFragment> {
    @Override
    public List<PresenterField<? super ManageProductWidgetFragment>> getPresenterFields() {
        // The initial capacity covers only the two fields declared here; the list grows when the
        // base fragment's fields are appended.
        List<PresenterField<? super ManageProductWidgetFragment>> presenters = new ArrayList<>(2);

        presenters.add(new ManageWidgetsPresenterField());
        presenters.add(new ProductsPresenterField());
        // Appending the base fragment's descriptors lets the presenters declared there be injected
        // into this fragment too.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ManageWidgetsPresenterField extends PresenterField<ManageProductWidgetFragment> {
        public ManageWidgetsPresenterField() {
            super("manageWidgetsPresenter", null, ManageWidgetsPresenter.class);
        }

        @Override
        public void bind(ManageProductWidgetFragment target, MvpPresenter presenter) {
            // The cast matches the ManageWidgetsPresenter class this descriptor registers in its
            // constructor.
            target.manageWidgetsPresenter = (ManageWidgetsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ManageProductWidgetFragment delegate) {
            return new ManageWidgetsPresenter();
        }
    }

    public class ProductsPresenterField extends PresenterField<ManageProductWidgetFragment> {
        public ProductsPresenterField() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(ManageProductWidgetFragment target, MvpPresenter presenter) {
            // The cast matches the ProductsPresenter class this descriptor registers in its
            // constructor.
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ManageProductWidgetFragment delegate) {
            return new ProductsPresenter();
        }
    }
}

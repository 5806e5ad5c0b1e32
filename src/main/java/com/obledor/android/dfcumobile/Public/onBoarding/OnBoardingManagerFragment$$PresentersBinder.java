/*
 * Lists the presenter fields of OnBoardingManagerFragment for the Moxy presenter machinery. It
 * creates a ProductSubscriptionPresenter for the fragment and stores it in the fragment's field.
 * It then adds the BaseFragment binder's fields so inherited presenters are bound too.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingManagerFragment$$PresentersBinder extends PresenterBinder<OnBoardingManagerFragment> {

    @Override
    public List<PresenterField<? super OnBoardingManagerFragment>> getPresenterFields() {
        // Initial capacity 1 fits only this class's own field; addAll grows the list for the
        // base-class fields.
        List<PresenterField<? super OnBoardingManagerFragment>> list = new ArrayList<PresenterField<? super OnBoardingManagerFragment>>(1);
        list.add(new ProductSubscriptionPresenterField());
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class ProductSubscriptionPresenterField extends PresenterField<OnBoardingManagerFragment> {

        public ProductSubscriptionPresenterField() {
            super("productSubscriptionPresenter", null, ProductSubscriptionPresenter.class);
        }

        @Override
        public void bind(OnBoardingManagerFragment target, MvpPresenter presenter) {
            // The cast turns the untyped MvpPresenter into the concrete type; the field is
            // package-private, so this binder must stay in the fragment's package.
            target.productSubscriptionPresenter = (ProductSubscriptionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OnBoardingManagerFragment target) {
            // Creates a presenter with no arguments each time the library requests one.
            return new ProductSubscriptionPresenter();
        }
    }
}

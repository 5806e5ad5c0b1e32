/*
 * Tells the Moxy framework which presenters the contracts onboarding fragment holds and how to
 * create and attach them. getPresenterFields lists this fragment's two fields first, then appends
 * every field the base fragment binder reports, so the base presenters are bound as well. Each
 * inner field class names its presenter by tag and class. It builds a new instance in
 * providePresenter, and in bind it casts the presenter Moxy hands back and stores it in the
 * matching package-visible field of the fragment.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductGetDocumentPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingContractsFragment$$PresentersBinder extends PresenterBinder<OnBoardingContractsFragment> {
    @Override
    public List<PresenterField<? super OnBoardingContractsFragment>> getPresenterFields() {
        // The capacity of two covers only this class's own fields; the list grows when the base
        // fields are appended.
        List<PresenterField<? super OnBoardingContractsFragment>> presenters = new ArrayList<>(2);
        presenters.add(new ContentGroupPresenterField());
        presenters.add(new ProductGetDocumentPresenterField());

        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class ContentGroupPresenterField extends PresenterField<OnBoardingContractsFragment> {
        public ContentGroupPresenterField() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(@NonNull OnBoardingContractsFragment target, @NonNull MvpPresenter presenter) {
            // Moxy passes the presenter it keeps for this field's tag, and the cast matches the
            // class given to the constructor above.
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(@NonNull OnBoardingContractsFragment target) {
            return new ContentGroupPresenter();
        }
    }

    public class ProductGetDocumentPresenterField extends PresenterField<OnBoardingContractsFragment> {
        public ProductGetDocumentPresenterField() {
            super("productGetDocumentPresenter", null, ProductGetDocumentPresenter.class);
        }

        @Override
        public void bind(@NonNull OnBoardingContractsFragment target, @NonNull MvpPresenter presenter) {
            // This assignment is how the fragment's productGetDocumentPresenter gets its value;
            // the fragment has no code that sets it itself.
            target.productGetDocumentPresenter = (ProductGetDocumentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(@NonNull OnBoardingContractsFragment target) {
            return new ProductGetDocumentPresenter();
        }
    }
}

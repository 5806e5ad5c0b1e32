/*
 * Tells Moxy which presenter fields TransactionsCartManagerFragment has, how to create each
 * presenter and how to write it back into the fragment. The returned list starts with this class's
 * two fields, the cart transactions one and then the checkout one. It ends with every field the
 * base transaction manager binder reports, so presenters declared higher in the hierarchy are
 * bound as well.
 */
package com.obledor.android.dfcumobile.Private.transactionsCart;

import com.obledor.android.core.features.presenters.cart.CartCheckoutPresenter;
import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TransactionsCartManagerFragment$$PresentersBinder extends PresenterBinder<TransactionsCartManagerFragment> {
    @Override
    public List<PresenterField<? super TransactionsCartManagerFragment>> getPresenterFields() {

        // The capacity of 2 covers only this class's own fields; addAll below grows the list for
        // the superclass fields.
        List list = new ArrayList<>(2);

        TransactionsCartManagerFragment$$PresentersBinder.CartTransactionsPresenterField cartTransactionsPresenterField = new CartTransactionsPresenterField();
        list.add(cartTransactionsPresenterField);
        TransactionsCartManagerFragment$$PresentersBinder.CartCheckoutPresenterField cartCheckoutPresenterField = new CartCheckoutPresenterField();
        list.add(cartCheckoutPresenterField);
        list.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class CartCheckoutPresenterField extends PresenterField<TransactionsCartManagerFragment> {
        public CartCheckoutPresenterField() {
            // The field name, a null tag and the presenter class go unchanged to the
            // PresenterField constructor; the same shape is repeated for the transactions
            // presenter below.
            super("cartCheckoutPresenter", null, CartCheckoutPresenter.class);
        }

        @Override
        public void bind(TransactionsCartManagerFragment target, MvpPresenter presenter) {
            // Assigns straight into the fragment's package-visible field. The cast holds because
            // providePresenter in this class creates exactly this type.
            target.cartCheckoutPresenter = (CartCheckoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransactionsCartManagerFragment target) {
            return new CartCheckoutPresenter();
        }
    }

    public class CartTransactionsPresenterField extends PresenterField<TransactionsCartManagerFragment> {
        public CartTransactionsPresenterField() {
            super("cartTransactionsPresenter", null, CartTransactionsPresenter.class);
        }

        @Override
        public void bind(TransactionsCartManagerFragment target, MvpPresenter presenter) {
            target.cartTransactionsPresenter = (CartTransactionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransactionsCartManagerFragment target) {
            // Each call builds a new presenter with no arguments; the target fragment is not used
            // to construct it.
            return new CartTransactionsPresenter();
        }
    }
}

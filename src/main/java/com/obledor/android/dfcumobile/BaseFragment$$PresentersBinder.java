/*
 * Tells Moxy how to supply BaseFragment's cartTransactionsPresenter. getPresenterFields returns a
 * single field descriptor. Its providePresenter builds a new CartTransactionsPresenter, and its
 * bind casts the presenter Moxy hands back and stores it in the fragment's field.
 */
package com.obledor.android.dfcumobile;

import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BaseFragment$$PresentersBinder extends PresenterBinder<BaseFragment> {
  @Override
  public List<PresenterField<? super BaseFragment>> getPresenterFields() {
    List<PresenterField<? super BaseFragment>> presenters = new ArrayList<>(1);
    
    presenters.add(new CartTransactionsPresenterField());
    return presenters;
  }

  public class CartTransactionsPresenterField extends PresenterField<BaseFragment> {
    public CartTransactionsPresenterField() {
      super("cartTransactionsPresenter", null, CartTransactionsPresenter.class);
    }

    @Override
    public void bind(BaseFragment target, MvpPresenter presenter) {
      // The cast assumes Moxy passes back the presenter that providePresenter built. The target
      // field must stay non-private so this assignment compiles.
      target.cartTransactionsPresenter = (CartTransactionsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(BaseFragment delegateView) {
      
      return new CartTransactionsPresenter();
    }
  }
}

/*
 * Lists the presenter fields Moxy binds on SavingAccountsTransactionsFragment: its own
 * savings-transactions field first, then those reported by the BaseFragment binder. The field's
 * providePresenter builds a fresh SavingsAccountTransactionsPresenter. bind stores the presenter
 * Moxy hands back into the fragment's savingsAccountTransactionsPresenter field, which has to stay
 * visible to this package for the assignment to compile.
 */
package com.obledor.android.dfcumobile.Private.savingAccounts;

import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountTransactionsPresenter;
import com.obledor.android.dfcumobile.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SavingAccountsTransactionsFragment$$PresentersBinder extends PresenterBinder<SavingAccountsTransactionsFragment> {

  @Override
  public List<PresenterField<? super SavingAccountsTransactionsFragment>> getPresenterFields() {
    List<PresenterField<? super SavingAccountsTransactionsFragment>> presenters = new ArrayList<>(1);

    presenters.add(new SavingsAccountTransactionsPresenterField());

    // Appending the base fields lets presenters declared in BaseFragment be bound on this fragment
    // too.
    presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

    return presenters;
  }

  public class SavingsAccountTransactionsPresenterField extends PresenterField<SavingAccountsTransactionsFragment> {
    public SavingsAccountTransactionsPresenterField() {
      super(
          "savingsAccountTransactionsPresenter",
          null,
          SavingsAccountTransactionsPresenter.class);
    }

    @Override
    public void bind(SavingAccountsTransactionsFragment target, MvpPresenter presenter) {
      // The cast relies on the presenter passed in being the one providePresenter built for this
      // field.
      target.savingsAccountTransactionsPresenter = (SavingsAccountTransactionsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SavingAccountsTransactionsFragment delegated) {
      return new SavingsAccountTransactionsPresenter();
    }
  }

}

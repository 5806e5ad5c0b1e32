/*
 * Gives Moxy the view state for the presenter of a savings account's transactions, so commands
 * meant for that view pass through it.
 */
package com.obledor.android.core.features.presenters.savingsAccounts;

import com.obledor.android.core.features.views.savingsAccounts.SavingsAccountTransactionsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SavingsAccountTransactionsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SavingsAccountTransactionsView$$State();
    }
}

/*
 * Binds LoansAccountsListView to the base presenter and adds no behaviour of its own.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import com.obledor.android.core.features.presenters.BasePresenter;

import moxy.InjectViewState;

import loansaccounts.LoansAccountsListView;

@InjectViewState
public class LoansAccountsListPresenter extends BasePresenter<LoansAccountsListView> {
}

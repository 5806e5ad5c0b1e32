package com.obledor.android.core.features.views.cardAccount;

import moxy.MvpView;

/**
 * View of the card accounts list: it only shows and hides its loader while the accounts load.
 */
public interface CardAccountsView extends MvpView {

    void showLoading();

    void hideLoading();
}

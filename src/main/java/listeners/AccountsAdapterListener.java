package listeners;

import presenters.AccountsPresenter;

/**
 * Owner of the accounts adapter: the adapter reports through AccountsPresenter.setAccountsChanged
 * that the user changed an account, and the owner saves the account settings.
 */
public interface AccountsAdapterListener extends AccountsPresenter {
}

package listeners;

import presenters.AccountsChangeListener;

/**
 * Owner of the accounts adapter: the adapter reports through
 * AccountsChangeListener.setAccountsChanged that the user changed an account, and the owner saves
 * the account settings.
 */
public interface AccountsAdapterListener extends AccountsChangeListener {
}

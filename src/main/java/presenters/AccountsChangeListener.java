package presenters;

/**
 * Owner of the account-personalization list: told when the user changed the accounts, so it can
 * offer or run the save.
 */
public interface AccountsChangeListener {

    /** @param changed true when the list now differs from what was saved */
    void setAccountsChanged(boolean changed);
}

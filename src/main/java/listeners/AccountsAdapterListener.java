package listeners;

/**
 * Told by the accounts adapter that the user asked to save the account settings.
 */
public interface AccountsAdapterListener {

    void onSaveRequested(boolean b);

}

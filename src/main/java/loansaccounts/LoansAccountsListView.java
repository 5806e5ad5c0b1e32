package loansaccounts;

import v2.BaseCallback;

/**
 * Moxy view of the loans accounts list screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface LoansAccountsListView extends BaseCallback {

}

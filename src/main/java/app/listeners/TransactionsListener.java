package app.listeners;

/**
 * Owner of a latest-transactions list; the adapter keeps it as the list's owner.
 */
public interface TransactionsListener {

}

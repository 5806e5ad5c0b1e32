/*
 * Reports a product chosen by its number under four method names: each of the three alternative
 * names calls back into onProductSelected, which hands the number to CallbackDispatcher.
 */
package listeners;

import callbacks.CallbackDispatcher;

/**
 * Choice of a product in a product list or chooser, by its display number.
 */
public interface ProductSelectionListener {

    default void onProductSelected(String accountNumber) {
        // The name list and the single String parameter type describe the three defaults below, so
        // renaming one of them or changing its parameter means updating this call.
        CallbackDispatcher.dispatch(this, ProductSelectionListener.class,
                new String[]{"selectProductByNumber", "onProductNumberSelected", "selectProduct"},
                new Class<?>[]{String.class}, accountNumber);
    }

    default void selectProductByNumber(String accountNumber) {
        onProductSelected(accountNumber);
    }

    default void onProductNumberSelected(String accountNumber) {
        onProductSelected(accountNumber);
    }

    default void selectProduct(String accountNumber) {
        onProductSelected(accountNumber);
    }

}

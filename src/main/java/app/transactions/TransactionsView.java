/*
 * Callback for loading transactions: the generic transactions response on success, or an error
 * message with its error object.
 */
package app.transactions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import v2.BaseCallback;

public interface TransactionsView extends BaseCallback {
    void showTransactionsError(String message, ErrorObj error);

    void showTransactions(ResponseGenericTransactions responseGenericTransactions);
}

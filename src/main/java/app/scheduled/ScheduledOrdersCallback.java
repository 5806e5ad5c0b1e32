/*
 * Receives results of two scheduled-order operations, fetching scheduled transactions and
 * cancelling orders, each reported through a success method with its response or an error method
 * with a description and error object.
 */
package app.scheduled;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;

import v2.BaseCallback;

public interface ScheduledOrdersCallback extends BaseCallback {

    void onGetScheduledTransactionsSuccess(ResponseScheduledTransactions response);

    void onGetScheduledTransactionsError(String errorDescription, ErrorObj err);

    void onCancelScheduledOrdersSuccess(ResponseCancelScheduledOrders response);

    void onCancelScheduledOrdersError(String errorDescription, ErrorObj err);
}

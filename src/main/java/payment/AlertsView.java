/*
 * Declares every result a screen must handle from the alert requests: five error callbacks and
 * five loaded results. None has a default, so each implementer supplies all ten methods.
 */
package payment;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import accounts.AlertNotificationsData;
import accounts.AlertGroupsData;
import accounts.AlertChannelsData;
import accounts.AlertSubscriptionsResponse;
import accounts.ItemData;

import v2.BaseCallback;

/**
 * Error callbacks receive a message with an ErrorObj. Each load callback receives the response
 * object of one request kind.
 */
public interface AlertsView extends BaseCallback {
    public void onPaymentError(String message, ErrorObj error);
    public void onTransferError(String message, ErrorObj error);
    public void onLoadError(String message, ErrorObj error);
    public void onRequestError(String message, ErrorObj error);
    public void onFailure(String message, ErrorObj error);

    /**
     * Match each load callback to its request by parameter type rather than by name. For example,
     * onAccountLoaded receives notification data and onDetailsLoaded receives group data.
     */
    public void onAccountLoaded(AlertNotificationsData responseData);
    public void onListLoaded(AlertChannelsData responseData);
    public void onItemLoaded(ItemData responseData);
    public void onStatementLoaded(AlertSubscriptionsResponse responseData);
    public void onDetailsLoaded(AlertGroupsData responseData);
}

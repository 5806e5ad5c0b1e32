/*
 * Callback view that receives MessageDetails on success, or an error title with ErrorObj on
 * failure.
 */
package listeners;

import app.messages2.MessageDetails;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;

public interface MessageDetailsView extends BaseCallback {

    void onTransactionsSuccess(MessageDetails result);
    void onTransactionsError(String errorTitle, ErrorObj errorObj);
}

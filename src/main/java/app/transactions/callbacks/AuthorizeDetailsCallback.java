package app.transactions.callbacks;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;
import results.TransferResult;

/**
 * Callback for authorize details results.
 */
public interface AuthorizeDetailsCallback extends BaseCallback {
    /**
     * Receives the loaded authorize details result. Failures arrive through onSendToWorkflowFailed instead.
     */
    void onSendToWorkflowSuccess(TransferResult transferResult);

    void onSendToWorkflowFailed(String message, ErrorObj errorObj);
}

package app.transactions.callbacks;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;
import app.model.forgetdata.GetReasonsOutput;

/**
 * Callback for loading the list of reasons.
 */
public interface ListLoadCallback extends BaseCallback {
    /**
     * Receives the loaded reasons output. Failures arrive through onError instead.
     */
    void onListLoaded(GetReasonsOutput reasonsOutput);

    void onError(String message, ErrorObj errorObj);
}

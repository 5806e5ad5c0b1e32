package app.transactions.callbacks;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;
import app.model.forgetdata.GetReasonsOutput;

/**
 * Callback for loading the list of reasons.
 */
public interface GetReasonsView extends BaseCallback {
    /**
     * Receives the loaded reasons output. Failures arrive through onGetReasonsFailed instead.
     */
    void onGetReasonsSuccess(GetReasonsOutput reasonsOutput);

    void onGetReasonsFailed(String message, ErrorObj errorObj);
}

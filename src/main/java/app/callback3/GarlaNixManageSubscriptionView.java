/*
 * Receives the results of activation and deactivation. Both successes carry a
 * GarlaNixActivationResponse, and both failures carry a message with its error object.
 */
package app.callback3;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;
import app.model4.GarlaNixActivationResponse;

public interface GarlaNixManageSubscriptionView extends BaseCallback {
    void onGarlaNixActivationSuccess(GarlaNixActivationResponse garlaNixActivationResponse);
    void onGarlaNixDeactivationFailed(String errorMessage, ErrorObj errorObj);

    void onGarlaNixActivationFailed(String errorMessage, ErrorObj errorObj);
    void onGarlaNixDeactivationSuccess(GarlaNixActivationResponse garlaNixActivationResponse);

}

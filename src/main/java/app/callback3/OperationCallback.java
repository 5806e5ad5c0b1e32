package app.callback3;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;
import app.model4.GarlaNixActivationResponse;

/**
 * Success and completion pass the activation response. Failure and error both pass a message
 * together with an ErrorObj.
 */
public interface OperationCallback extends BaseCallback {
    void onSuccess(GarlaNixActivationResponse garlaNixActivationResponse);
    void onFailure(String errorMessage, ErrorObj errorObj);

    void onError(String errorMessage, ErrorObj errorObj);
    void onComplete(GarlaNixActivationResponse garlaNixActivationResponse);

}

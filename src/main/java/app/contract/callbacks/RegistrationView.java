/*
 * Reports a registration result: a ResponseGeneric on success, or an error message with its error
 * object.
 */
package app.contract.callbacks;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import v2.BaseCallback;

public interface RegistrationView extends BaseCallback {

    void onError(String message, ErrorObj errorObj);

    void onSuccess(ResponseGeneric responseObj);

}

/*
 * Receives a generic confirmation response on success, or a message with its error object when
 * confirmation fails.
 */
package app.callbacks2;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import v2.BaseCallback;

public interface DeleteBiometricAccessCodeView extends BaseCallback {
    void onConfirmed(ResponseGenericConfirmation output);

    void onConfirmFailed(String message, ErrorObj error);
}

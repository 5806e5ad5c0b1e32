/*
 * Callbacks for registering a biometric access code: failure delivers a message and an ErrorObj,
 * and success delivers the registration response.
 */
package app.callbacks2;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;

import v2.BaseCallback;

public interface BiometricCallbacks extends BaseCallback {
    void onAccessCodeFailed(String message, ErrorObj error);

    void onAccessCodeRegistered(ResponseRegisterNewBiometricAccessCode response);
}

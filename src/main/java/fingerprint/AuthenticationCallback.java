package fingerprint;

import app.biometric.common.FingerprintHelpCode;
import app.biometric.fingerprint.FingerprintCallback;

/**
 * Outcome of one fingerprint authentication. It is also a FingerprintCallback, whose three
 * callbacks are passed on to the matching authentication callback.
 */
public interface AuthenticationCallback extends FingerprintCallback {

    void onAuthenticationError(FingerprintHelpCode helpCode, boolean errorMessage, CharSequence msg, int infoMsgId, int errMsgId);

    void onAuthenticationFailed();

    void onAuthenticationSucceeded();

    default void onSuccess() {
        onAuthenticationSucceeded();
    }

    default void onFailure() {
        onAuthenticationFailed();
    }

    default void onError(FingerprintHelpCode helpCode, boolean restartable, CharSequence err, int errorCode, int errorTimeout) {
        onAuthenticationError(helpCode, restartable, err, errorCode, errorTimeout);
    }

}

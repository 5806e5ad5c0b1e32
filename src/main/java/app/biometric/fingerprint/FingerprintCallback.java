/*
 * Receives the outcome of fingerprint sign-in: success, a failed attempt, or an error with its
 * details.
 */
package app.biometric.fingerprint;

import app.biometric.common.FingerprintHelpCode;

public interface FingerprintCallback {

    void onSuccess();

    void onFailure();

    void onError(FingerprintHelpCode helpCode, boolean restartable, CharSequence err, int errorCode,
        int errorTimeout);
}

package fingerprint;

import app.biometric.common.FingerprintHelpCode;

public interface AuthenticationCallback {

    void onAuthenticationError(FingerprintHelpCode helpCode, boolean errorMessage, CharSequence msg, int infoMsgId, int errMsgId);

    void onAuthenticationFailed();

    void onAuthenticationSucceeded();

}

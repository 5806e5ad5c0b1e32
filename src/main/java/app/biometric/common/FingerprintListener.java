package app.biometric.common;

import app.biometric.common.FingerprintHelpCode;

public interface FingerprintListener {

    void onFingerprintSucceeded(int errorCode);

    void onFingerprintError(FingerprintHelpCode helpCode, boolean restartable, CharSequence err, int errorCode, int errorTimeout);

    void onFingerprintProcessEnded(int fingerprintStatus);

    void onHelp(FingerprintHelpCode helpCode, boolean isFatal, CharSequence errString, int scanned, int remaining);

}

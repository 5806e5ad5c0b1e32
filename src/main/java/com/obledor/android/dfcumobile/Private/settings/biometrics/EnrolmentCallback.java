package com.obledor.android.dfcumobile.Private.settings.biometrics;

/**
 * Result of a biometric enrolment screen: the captured sample (Base64) or a cancel.
 */
public interface EnrolmentCallback {

    void onDataReceived(String data);

    void onCancel();
}

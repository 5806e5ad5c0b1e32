/*
 * Translates FingerprintManager integer codes into this enum: fromHelpCode covers acquisition
 * hints, fromErrorCode covers authentication errors, and any code that neither switch lists
 * becomes UNKNOWN. The two platform code sets reuse the same small integers, so each number must
 * go to the lookup that matches the callback it came from.
 */
package app.biometric.common;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Reason a fingerprint read gave help or failed, mapped from the platform's help and error codes.
 */
public enum FingerprintHelpCode {
    /**
     * GOOD through TOO_FAST are produced only by fromHelpCode.
     */
    GOOD,
    PARTIAL,
    INSUFFICIENT,
    IMAGER_DIRTY,
    TOO_SLOW,
    TOO_FAST,
    /**
     * HARDWARE_UNAVAILABLE through LOCKED_OUT are produced only by fromErrorCode.
     */
    HARDWARE_UNAVAILABLE,
    UNABLE_TO_PROCESS,
    TIMEOUT,
    NO_SPACE,
    CANCELED,
    LOCKED_OUT,
    UNKNOWN;

    /** The help code of FingerprintManager.AuthenticationCallback.onAuthenticationHelp. */
    public static FingerprintHelpCode fromHelpCode(int helpCode) {
        // Example: 3 arrives here as IMAGER_DIRTY, while the same 3 given to fromErrorCode becomes
        // TIMEOUT.
        switch (helpCode) {
            case FingerprintManager.FINGERPRINT_ACQUIRED_GOOD:
                return GOOD;
            case FingerprintManager.FINGERPRINT_ACQUIRED_PARTIAL:
                return PARTIAL;
            case FingerprintManager.FINGERPRINT_ACQUIRED_INSUFFICIENT:
                return INSUFFICIENT;
            case FingerprintManager.FINGERPRINT_ACQUIRED_IMAGER_DIRTY:
                return IMAGER_DIRTY;
            case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_SLOW:
                return TOO_SLOW;
            case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST:
                return TOO_FAST;
            // Unlisted codes return UNKNOWN rather than throwing.
            default:
                return UNKNOWN;
        }
    }

    /** The error code of FingerprintManager.AuthenticationCallback.onAuthenticationError. */
    public static FingerprintHelpCode fromErrorCode(int errorCode) {
        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                return HARDWARE_UNAVAILABLE;
            case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                return UNABLE_TO_PROCESS;
            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                return TIMEOUT;
            case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                return NO_SPACE;
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                return CANCELED;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                return LOCKED_OUT;
            // Error codes not listed, including ones outside the platform constants, return
            // UNKNOWN.
            default:
                return UNKNOWN;
        }
    }
}

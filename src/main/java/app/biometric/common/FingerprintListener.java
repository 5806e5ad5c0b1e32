/*
 * Pairs default methods: onFingerprintError with onHelp, and onFingerprintSucceeded with
 * onFingerprintProcessEnded. One side of each pair hands the call to CallbackDispatcher, naming
 * the other, and the other calls straight back, so an implementer can override either name of a
 * pair.
 */
package app.biometric.common;

import app.biometric.common.FingerprintHelpCode;
import callbacks.CallbackDispatcher;

/**
 * Outcome of a fingerprint scan shown by the fingerprint dialog: success, or an error or hint
 * from the sensor.
 */
public interface FingerprintListener {

    default void onFingerprintError(FingerprintHelpCode helpCode, boolean restartable, CharSequence err, int errorCode, int errorTimeout) {
        // The type array mirrors onHelp's five parameters in order, with primitives given as
        // boolean.class and int.class.
        CallbackDispatcher.dispatch(this, FingerprintListener.class,
                new String[]{"onHelp"},
                new Class<?>[]{FingerprintHelpCode.class, boolean.class, CharSequence.class, int.class, int.class}, helpCode, restartable, err, errorCode, errorTimeout);
    }

    default void onHelp(FingerprintHelpCode helpCode, boolean restartable, CharSequence err, int errorCode, int errorTimeout) {
        onFingerprintError(helpCode, restartable, err, errorCode, errorTimeout);
    }

    default void onFingerprintSucceeded(int errorCode) {
        CallbackDispatcher.dispatch(this, FingerprintListener.class,
                new String[]{"onFingerprintProcessEnded"},
                new Class<?>[]{int.class}, errorCode);
    }

    /**
     * Forwards to onFingerprintSucceeded, which goes through the dispatcher.
     */
    default void onFingerprintProcessEnded(int errorCode) {
        onFingerprintSucceeded(errorCode);
    }

}

package fingerprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import app.biometric.common.FingerprintHelpCode;
import app.biometric.common.FingerprintListener;

import com.obledor.android.core.CoreApplicationClass;

/**
 * Device fingerprint support and one listening session at a time on the platform
 * FingerprintManager (Android M and later).
 */
public final class FingerprintUtils {

    private static final Object LOCK = new Object();

    private static CancellationSignal cancellationSignal;
    private static FingerprintListener currentListener;

    private FingerprintUtils() {
    }

    private static Context context() {
        return CoreApplicationClass.getInstance().getApplicationContext();
    }

    @SuppressWarnings("deprecation")
    private static FingerprintManager manager() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        Context context = context();
        if (context == null) {
            return null;
        }
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    private static boolean hasPermission() {
        Context context = context();
        return context != null
                && context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when the device has a fingerprint reader the app may use. */
    @SuppressWarnings("deprecation")
    public static boolean isFingerprintSupported() {
        try {
            FingerprintManager manager = manager();
            return manager != null && hasPermission() && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** True when at least one fingerprint is enrolled on the device. */
    @SuppressWarnings("deprecation")
    public static boolean isFingerprintEnabled() {
        try {
            FingerprintManager manager = manager();
            return manager != null && hasPermission() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Supported and enrolled: a fingerprint can be read now. */
    public static boolean isFingerprintAvailable() {
        return isFingerprintSupported() && isFingerprintEnabled();
    }

    public static boolean isAvailable() {
        return isFingerprintAvailable();
    }

    public static boolean isListening() {
        synchronized (LOCK) {
            return cancellationSignal != null && !cancellationSignal.isCanceled();
        }
    }

    /** The progress indicator shows while a read is in progress. */
    public static boolean isProgressVisible() {
        return isListening();
    }

    /** The start button is offered when a read can start and none is in progress. */
    public static boolean isButtonEnabled() {
        return !isListening() && isFingerprintAvailable();
    }

    /**
     * Starts reading a fingerprint and reports the outcome to the listener. A read already in
     * progress is cancelled first. When no fingerprint can be read, the listener gets an error at
     * once.
     */
    @SuppressWarnings("deprecation")
    public static void startListening(final FingerprintListener listener) {
        if (listener == null) {
            return;
        }
        stopListening();
        FingerprintManager manager = manager();
        if (manager == null || !isFingerprintAvailable()) {
            listener.onFingerprintError(FingerprintHelpCode.HARDWARE_UNAVAILABLE, false, "",
                    FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE);
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        synchronized (LOCK) {
            cancellationSignal = signal;
            currentListener = listener;
        }
        try {
            manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (!finish(signal)) {
                        return;
                    }
                    boolean restartable = errorCode != FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                            && errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED;
                    listener.onFingerprintError(FingerprintHelpCode.fromErrorCode(errorCode), restartable,
                            errString != null ? errString : "", errorCode, errorCode);
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    if (!isCurrent(signal)) {
                        return;
                    }
                    listener.onFingerprintError(FingerprintHelpCode.fromHelpCode(helpCode), true,
                            helpString != null ? helpString : "", helpCode, 0);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    if (!finish(signal)) {
                        return;
                    }
                    listener.onFingerprintSucceeded(0);
                }

                @Override
                public void onAuthenticationFailed() {
                    if (!isCurrent(signal)) {
                        return;
                    }
                    listener.onFingerprintError(FingerprintHelpCode.UNKNOWN, true, "", 0, 0);
                }
            }, null);
        } catch (SecurityException e) {
            finish(signal);
            listener.onFingerprintError(FingerprintHelpCode.HARDWARE_UNAVAILABLE, false, "",
                    FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE);
        }
    }

    /** Cancels the read in progress, if any. Its listener gets no further calls. */
    public static void stopListening() {
        CancellationSignal signal;
        synchronized (LOCK) {
            signal = cancellationSignal;
            cancellationSignal = null;
            currentListener = null;
        }
        if (signal != null && !signal.isCanceled()) {
            signal.cancel();
        }
    }

    private static boolean isCurrent(CancellationSignal signal) {
        synchronized (LOCK) {
            return cancellationSignal == signal;
        }
    }

    /** Ends the given read; false when it was no longer the current one (stopped or replaced). */
    private static boolean finish(CancellationSignal signal) {
        synchronized (LOCK) {
            if (cancellationSignal == signal) {
                cancellationSignal = null;
                currentListener = null;
                return true;
            }
            return false;
        }
    }
}

/*
 * Shows a biometric sign-in prompt and turns its outcome into FingerprintCallback calls. Instances
 * come only from Builder, which takes the title and cancel text from string resources and leaves
 * subtitle null. authenticate does nothing when the application has no current activity. On API 23
 * and above it uses an androidx BiometricPrompt bound to the given fragment; below that it shows
 * FingerprintDialogFragment on the activity's fragment manager. createAuthenticationCallback maps
 * the prompt's error codes onto onError or onFailure.
 */
package app.biometric.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import app.biometric.common.FingerprintHelpCode;
import app.resources.StringResources;

import com.obledor.android.core.CoreApplicationClass;

public class BiometricAuthenticator {

    /**
     * The fallback dialog fragment is added under this tag, so it can be found again in the
     * fragment manager.
     */
    private static final String FRAGMENT_TAG = "com.obledor.android.core.utils.biometric.BiometricManager";
    private final String title;
    private final String subtitle;
    private final String negativeButtonText;

    /**
     * The prompt follows the fragment's lifecycle, and confirmation is required, so a passive
     * biometric match needs an explicit user confirmation before success is reported.
     */
    private void authenticateWithPrompt(Fragment fragment, FingerprintCallback callback) {

        BiometricPrompt mBiometricPrompt = new BiometricPrompt(fragment,
                createAuthenticationCallback(callback));

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setNegativeButtonText(negativeButtonText)
                .setConfirmationRequired(true)
                .setAllowedAuthenticators(15)
                .build();

        mBiometricPrompt.authenticate(promptInfo);
    }

    public void authenticate(Fragment fragment, FingerprintCallback callback) {
        // The activity is needed only for the fallback dialog's fragment manager, but a null
        // activity skips both paths: no prompt appears and the callback is never called.
        Activity activity = CoreApplicationClass.getInstance().getCurrentActivity();

        if (activity != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                authenticateWithPrompt(fragment, callback);
            } else {
                // Only title and negativeButtonText reach the fallback dialog; the subtitle is not
                // passed on.
                FingerprintDialogFragment fragment2 = FingerprintDialogFragment
                        .newInstance(title, negativeButtonText)
                        .setCallback(callback);
                fragment2.show(activity.getFragmentManager(), FRAGMENT_TAG);
            }
        }
    }

    private BiometricAuthenticator(String title, String subtitle, String negativeButtonText) {
        this.title = title;
        this.subtitle = subtitle;
        this.negativeButtonText = negativeButtonText;
    }

    /**
     * Builder has only build, so every instance carries the fingerprint sign-in title, the
     * platform cancel text and a null subtitle. These values are read from the UI context when the
     * Builder is created.
     */
    public static class Builder {
        private String title = CoreApplicationClass.getInstance().getUiContext().getString(StringResources.fingerprint_sign_in);
        private String negativeButtonText = CoreApplicationClass.getInstance().getUiContext().getString(android.R.string.cancel);
        private String subtitle = null;

        public BiometricAuthenticator build() {
            return new BiometricAuthenticator(title, subtitle, negativeButtonText);
        }
    }

    private BiometricPrompt.AuthenticationCallback createAuthenticationCallback(FingerprintCallback callback) {

        // Error messages are read from the application UI context, captured once when the callback
        // is created.
        Context context = CoreApplicationClass.getInstance().getUiContext();

        return new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, final CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

                // Lockout and cancel codes become onError with a message. Every other code, listed
                // or not, becomes onFailure with no detail.
                switch (errorCode) {
                    case BiometricPrompt.ERROR_LOCKOUT:
                    case BiometricPrompt.ERROR_LOCKOUT_PERMANENT: {
                        // Permanent lockout is reported with the same lockout code, so callers
                        // cannot tell the two apart by code.
                        int errorId = BiometricPrompt.ERROR_LOCKOUT;
                        int errorTimeout = 3;
                        FingerprintHelpCode helpCode = FingerprintHelpCode.LOCKED_OUT;
                        boolean restartable = false;

                        // By position, 3 arrives as onError's errorCode and the lockout code (7,
                        // as the fingerprint dialog hands on) as its errorTimeout.
                        callback.onError(helpCode, restartable, context.getResources()
                                .getString(StringResources.fingerprint_error_lockout), errorTimeout, Integer.parseInt(String.valueOf(errorId)));
                        break;
                    }

                    case BiometricPrompt.ERROR_CANCELED:
                    case BiometricPrompt.ERROR_USER_CANCELED: {
                        // Both cancel codes put 6 in the last argument, which is the same value
                        // and position FingerprintDialogFragment.onCancel uses.
                        int errorId = 6;
                        int errorTimeout = 3;
                        FingerprintHelpCode helpCode = FingerprintHelpCode.UNKNOWN;
                        boolean restartable = false;

                        callback.onError(helpCode, restartable, context.getResources()
                                .getString(StringResources.fingerprint_error_canceled), errorTimeout, Integer.parseInt(String.valueOf(errorId)));
                        break;
                    }

                    case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                    case BiometricPrompt.ERROR_NO_BIOMETRICS:
                    case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                    case BiometricPrompt.ERROR_HW_UNAVAILABLE:
                    case BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL:
                    case BiometricPrompt.ERROR_UNABLE_TO_PROCESS:
                    case BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED:
                    case BiometricPrompt.ERROR_VENDOR:
                    default: {
                        callback.onFailure();

                        break;
                    }
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // The prompt stays open after a rejected biometric, so onFailure may fire several
                // times before a success or an error.
                callback.onFailure();
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                callback.onSuccess();
            }
        };
    }
}

/*
 * Tests fingerprint login for the remembered user under Robolectric's biometric shadows. The
 * helper first sets up the shadowed reader: permissions granted, hardware present, one finger
 * enrolled, authentication possible. It then logs in, activates the fingerprint in the biometrics
 * settings, logs out, and waits for the system prompt to appear on the login page. Each test then
 * answers that prompt through ShadowBiometricPrompt, with a success or with a failure followed by
 * a lockout error, and checks where the app ends up.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.filter.PageRouter;
import app.host.Host;

/**
 * The fingerprint login of the remembered user, once registered in Settings › Biometrics. The
 * device's fingerprint reader is the host's part: one finger enrolled, the sensor's answer given
 * as Robolectric's biometric shadows give it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BiometricLoginTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Logs in, registers the fingerprint in Settings › Biometrics and logs out; the login then offers the fingerprint. */
    private static LoginActivity fingerprintRegisteredThenLoggedOut() throws Exception {
        // The reader is configured before the first login, so every page after it sees the same
        // reader with one enrolled finger.
        Application device = RuntimeEnvironment.getApplication();
        shadowOf(device).grantPermissions(Manifest.permission.USE_FINGERPRINT, Manifest.permission.USE_BIOMETRIC);
        ShadowFingerprintManager reader = Shadow.extract(device.getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        ((ShadowBiometricManager) Shadow.extract(device.getSystemService(BiometricManager.class))).setCanAuthenticate(true);

        PrivateActivity privateArea = Journey.logIn();
        // The account number on screen confirms the private area has loaded before the drawer is
        // used.
        LoginSteps.assertShows(privateArea, "02013500245102");
        Journey.openFromDrawer(privateArea, "biometricSettingsPage");
        View root = privateArea.getWindow().getDecorView();
        LoginSteps.tap(root, "Fingerprint");
        LoginSteps.press(root, R.id.biometric_details_activate_button);
        LoginSteps.tap(LoginSteps.dialogShowing("Accept"), "Accept");
        LoginSteps.dialogShowing(privateArea.getString(R.string.biometricFingerprintEnrolment_activateSuccessMessage));
        // The first back press leaves the settings page. The second, from the private area, brings
        // up the logout confirmation that is accepted next.
        privateArea.onBackPressed();
        LoginSteps.assertShows(privateArea, "02013500245102");
        privateArea.onBackPressed();
        LoginSteps.tap(LoginSteps.dialogShowing(privateArea.getString(R.string.dialog_logout_confirm)), "Yes");
        LoginActivity login = LoginSteps.loginAfterLogout();
        LoginSteps.assertShows(login, login.getString(R.string.login_withFingerprint));
        // ShadowBiometricPrompt can only act on a prompt that is showing. The wait polls for up to
        // 30000 ms so that the tests' success or error calls have a session to answer.
        assertTrue("the fingerprint is not asked for", Host.waitUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, 30000));
        return login;
    }

    @Test
    public void theRememberedUserLogsInWithHisFingerprint() throws Exception {
        fingerprintRegisteredThenLoggedOut();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // A successful match must land on the dashboard showing the account and its balance of
        // 12,000,000.00.
        LoginSteps.dashboardShowing("02013500245102", "12,000,000.00");
    }

    @Test
    public void aFailedFingerprintLeavesTheLoginWithTheAppsMessage() throws Exception {
        LoginActivity login = fingerprintRegisteredThenLoggedOut();
        // One rejected finger is followed by a lockout error. The app must show its incorrect-data
        // message, and no activity may be started, so the user stays on the login page.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts");
        LoginSteps.dialogShowing(login.getString(R.string.login_errorIncorrectData));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

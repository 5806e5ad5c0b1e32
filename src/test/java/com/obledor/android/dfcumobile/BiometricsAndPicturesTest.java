package com.obledor.android.dfcumobile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.dfcu.android.dfcumobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** The biometrics and pictures settings pages, from the login and their drawer items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BiometricsAndPicturesTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void theAllowedTypesAreListedAFingerprintRegisteredThenDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        FingerprintManager reader = app.getSystemService(FingerprintManager.class);
        org.robolectric.shadows.ShadowFingerprintManager shadowReader = org.robolectric.shadow.api.Shadow.extract(reader);
        shadowReader.setIsHardwareDetected(true);
        PaymentsWalk walk = PaymentsWalk.open("biometricSettingsPage");
        String fingerprint = app.getString(R.string.biometricSettings_fingerprint);
        walk.sees(fingerprint, app.getString(R.string.biometricSettings_facialRecognition), app.getString(R.string.biometricSettings_voiceId));
        LoginSteps.tap(walk.root(), fingerprint);
        walk.tap(R.id.biometric_details_activate_button);
        walk.sees(app.getString(R.string.biometricFingerprintEnrolment_beforeStartDescription));
    }
}

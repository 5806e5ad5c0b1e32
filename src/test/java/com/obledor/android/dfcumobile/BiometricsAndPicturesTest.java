/*
 * Covers two settings pages against the stub bank. The biometrics test first tries to activate a
 * fingerprint while the shadowed reader has none enrolled, which leads to the "before you start"
 * page. It then enrolls one finger, activates again and accepts the terms, and polls the bank's
 * _Biometrics array until it holds one entry and then none after deactivation. pickPicture feeds a
 * single-colour PNG back as the gallery's result and runs the cropper activity from the intent the
 * page asked for. It returns the cropper's result to the page, then polls both the bank's Image
 * and the drawer's picture until their centre pixel matches the colour.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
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
        // Only USE_FINGERPRINT is granted here. The reader is marked present, but this test
        // enrolls no finger until after the first activation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        FingerprintManager reader = app.getSystemService(FingerprintManager.class);
        org.robolectric.shadows.ShadowFingerprintManager shadowReader = org.robolectric.shadow.api.Shadow.extract(reader);
        shadowReader.setIsHardwareDetected(true);
        PaymentsWalk walk = PaymentsWalk.open("biometricSettingsPage");
        String fingerprint = app.getString(R.string.biometricSettings_fingerprint);
        walk.sees(fingerprint, app.getString(R.string.biometricSettings_facialRecognition), app.getString(R.string.biometricSettings_voiceId));
        LoginSteps.tap(walk.root(), fingerprint);
        walk.tap(R.id.biometric_details_activate_button);
        // With no finger enrolled, activating leads to the before-start description, which "later"
        // dismisses.
        walk.sees(app.getString(R.string.biometricFingerprintEnrolment_beforeStartDescription));
        Screen.tap(app.getString(R.string.biometricFingerprintEnrolment_beforeStartLaterButton));
        // With one finger enrolled, the second activation goes on to the terms dialog instead.
        shadowReader.setDefaultFingerprints(1);
        walk.tap(R.id.biometric_details_activate_button);
        Screen.touch(walk.dialog(app.terms.TermsDialogFragment.class).findViewById(R.id.terms_dialog_accept_bt));
        stubs.server.Bank bank = Host.server().bank();
        // The has() check comes first because JsonObject.getAsJsonArray returns null for a missing
        // key. The poll waits up to 20000 ms for exactly one held entry.
        org.junit.Assert.assertTrue("no fingerprint held", Host.waitUntil(() -> bank.customerByAlias(PaymentsWalk.ALIAS).has("_Biometrics")
                && bank.customerByAlias(PaymentsWalk.ALIAS).getAsJsonArray("_Biometrics").size() == 1, 20000));
        Screen.tap(app.getString(R.string.biometricFingerprintEnrolment_activateSuccessMessage));
        LoginSteps.tap(walk.root(), fingerprint);
        walk.tap(R.id.biometric_details_deactivate_button);
        org.junit.Assert.assertTrue("the fingerprint stays held", Host.waitUntil(() ->
                bank.customerByAlias(PaymentsWalk.ALIAS).getAsJsonArray("_Biometrics").size() == 0, 20000));
    }

    /** Picks a picture of one colour in the gallery (the host hands the page its result), crops it, and reads what the bank holds. */
    private static android.graphics.Bitmap pickPicture(PaymentsWalk walk, int colour) throws Exception {
        // The picture is one solid colour, so whatever crop or scaling the app applies, its centre
        // pixel can be compared with the colour.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(120, 120, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        java.io.File file = java.io.File.createTempFile("gallery", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the written file.
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        walk.tap(R.id.profile_upload_picture_action_ll);
        org.robolectric.shadows.ShadowActivity area = shadowOf(walk.activity);
        // Robolectric starts no activity here; the page's request is only recorded. The test waits
        // for the gallery intent and answers it with the file's URI as a RESULT_OK result.
        Host.waitUntil(() -> area.peekNextStartedActivityForResult() != null, 20000);
        // getNext removes the recorded gallery request, so the next peek waits for a new one: the
        // cropping request made after the gallery result.
        android.content.Intent gallery = area.getNextStartedActivityForResult().intent;
        area.receiveResult(gallery, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        Host.waitUntil(() -> area.peekNextStartedActivityForResult() != null, 20000);
        android.content.Intent cropping = area.getNextStartedActivityForResult().intent;
        // The cropper is built from the page's own cropping intent, because Robolectric does not
        // start it by itself.
        com.obledor.android.dfcumobile.utils.imageCropper.ImageCropperActivity cropper =
                org.robolectric.Robolectric.buildActivity(com.obledor.android.dfcumobile.utils.imageCropper.ImageCropperActivity.class, cropping).setup().get();
        // Confirm is tapped only once the button is enabled and the crop view has a bitmap.
        Host.waitUntil(() -> cropper.findViewById(R.id.confirm_btn).isEnabled() && ((com.isseiaoki.simplecropview.CropImageView)
                cropper.findViewById(R.id.crop_image_view)).getImageBitmap() != null, 20000);
        new PaymentsWalk(cropper).tap(R.id.confirm_btn);
        org.junit.Assert.assertTrue("the cropper stays open", Host.waitUntil(cropper::isFinishing, 20000));
        // The cropper's result code and intent are passed back to the page as the answer to its
        // cropping request.
        area.receiveResult(cropping, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        stubs.server.Bank bank = Host.server().bank();
        // A one-element array lets the polling lambda store the last value it read, since a local
        // captured by a lambda must be effectively final.
        String[] held = new String[1];
        Host.waitUntil(() -> {
            com.google.gson.JsonElement image = bank.customerByAlias(PaymentsWalk.ALIAS).get("Image");
            // A missing Image field and a JSON null are both treated as empty, which keeps the
            // poll waiting.
            held[0] = image == null || image.isJsonNull() ? "" : image.getAsString();
            if (held[0].isEmpty()) {
                return false;
            }
            byte[] bytes = android.util.Base64.decode(held[0], android.util.Base64.DEFAULT);
            android.graphics.Bitmap shown = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // The poll waits for the centre pixel to match, not just for any image. On the second
            // pick, the first picture still held does not end the wait.
            return shown != null && shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == colour;
        }, 20000);
        byte[] bytes = android.util.Base64.decode(held[0], android.util.Base64.DEFAULT);
        android.graphics.Bitmap heldPicture = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(colour, heldPicture.getPixel(heldPicture.getWidth() / 2, heldPicture.getHeight() / 2));
        android.widget.ImageView drawn = walk.activity.findViewById(R.id.user_profile_fl).findViewById(R.id.dashboard_profile_picture_iv);
        // the drawer is redrawn when the app has the bank's answer, which may come after the bank holds the picture
        Host.waitUntil(() -> drawnCentre(drawn) == colour, 20000);
        android.graphics.Bitmap inDrawer = ((android.graphics.drawable.BitmapDrawable) drawn.getDrawable()).getBitmap();
        assertEquals("the drawer shows another picture", colour, inDrawer.getPixel(inDrawer.getWidth() / 2, inDrawer.getHeight() / 2));
        return heldPicture;
    }

    /**
     * Returns 0 while the view holds no bitmap. Color.rgb always sets alpha to 255; for example,
     * rgb(200, 30, 40) is never 0, so the drawer poll keeps waiting.
     */
    private static int drawnCentre(android.widget.ImageView drawn) {
        if (!(drawn.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            return 0;
        }
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawn.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void twoPicturesArePickedHeldByTheBankAndShownInTheDrawer() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("customizePicturesPage");
        pickPicture(walk, android.graphics.Color.rgb(200, 30, 40));
        // The second colour must replace the first, both in the bank and in the drawer.
        pickPicture(walk, android.graphics.Color.rgb(20, 90, 220));
    }
}

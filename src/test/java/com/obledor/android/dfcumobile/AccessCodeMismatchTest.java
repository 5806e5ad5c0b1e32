/*
 * Opens the change-access-code page for the shared customer, types the current code and two new
 * codes that differ only in their last digit, confirms, and expects the app's mismatch message.
 * The server's stored password must still equal the old code, which shows the refusal happened
 * before anything changed it.
 */
package com.obledor.android.dfcumobile;

import com.dfcu.android.dfcumobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** Mismatched new codes on the change-access-code page; its own class so the alert is the first of its JVM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccessCodeMismatchTest {

    /**
     * Gets the shared server before the test runs, so it exists before the page opens.
     */
    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void mismatchedNewCodesAreRefusedWithTheAppsMessage() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("changeAccessCodePage");
        walk.type(R.id.change_password_old_password_cetv, "Kampala#2024");
        walk.type(R.id.change_password_new_password_1_cetv, "Nile*River88");
        walk.type(R.id.change_password_new_password_2_cetv, "Nile*River89");
        walk.tap(R.id.change_password_confirm_bt);
        walk.sees(walk.activity.getString(R.string.settings_private_change_password_new_access_key_mismatch_error));
        org.junit.Assert.assertEquals("Kampala#2024", Host.server().bank().customerByAlias(PaymentsWalk.ALIAS).get("Password").getAsString());
    }
}

/*
 * Drives the page for transfers to the customer's mobile number, reached through
 * PersonalDataJobsTest.open. The test changes the receiving account, deactivates, fails an
 * activation made without sharing the name, then goes back, shares the name and activates. After
 * each step the test reads the customer's GarlaNix object in the stub bank through garlaNix to
 * check the stored Account and Active values.
 */
package com.obledor.android.dfcumobile;

import static com.obledor.android.dfcumobile.PersonalDataJobsTest.customer;
import static com.obledor.android.dfcumobile.PersonalDataJobsTest.open;
import static com.obledor.android.dfcumobile.PersonalDataJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import com.dfcu.android.dfcumobile.R;
import com.google.gson.JsonElement;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.filter.PageRouter;
import app.host.Host;
import stubs.server.Bank;

/** Transfers to the customer's mobile number (P2P) from the login and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /**
     * Gives null when the customer record has no GarlaNix object, so the equality checks fail
     * instead of throwing.
     */
    private static String garlaNix(String key) {
        return customer().has("GarlaNix") ? Bank.str(customer().getAsJsonObject("GarlaNix"), key) : null;
    }

    /** The toolbar's back arrow. */
    /** Starts the activation: the terms accepted, the name shared or not, on to the account choice. */
    private static void startActivation(boolean share) {
        Screen.tap(shown(R.id.activate_social_banking_bt));
        Screen.tap(shown(R.id.terms_dialog_accept_bt));
        // The toggle flips name sharing, so it is tapped only when sharing is not wanted.
        if (!share) {
            Screen.tap(shown(R.id.shareName_toggle_csb));
        }
        Screen.tap(shown(R.id.shareName_continue_bt));
    }

    @Test
    public void transfersToTheMobileNumberChangeTheirAccountStopAndStartAgain() {
        PrivateActivity privateArea = open("garlaNixSettingsPage");
        Screen.tap(shown(R.id.select_receiver_account_rl));
        // the app offers the UGX current accounts (the customer's one), not the savings account
        Screen.tap("01013500245101");
        assertTrue(Screen.texts().toString(), !Screen.texts().contains("02013500245102"));
        Screen.tap(shown(R.id.finish_bt));
        Screen.tap("The account for transfers to your mobile number was changed");
        assertEquals("01013500245101", garlaNix("Account"));
        Screen.tap(shown(R.id.deactivate_bt));
        Screen.tap("Yes, deactivate");
        Screen.tap("Transfers to your mobile number are now deactivated.");
        assertEquals("false", garlaNix("Active"));
        startActivation(false);
        Screen.tap(shown(R.id.finish_bt));
        // Without the name shared, the attempt ends on this message and the stored Active flag
        // stays "false".
        Screen.tap("Transfers to your mobile number could not be activated");
        assertEquals("false", garlaNix("Active"));
        // back to the name step, sharing on, then the account
        Screen.tap(Journey.navigationButton(privateArea));
        // This tap flips back the toggle that startActivation(false) turned off, so the name is
        // shared this time.
        Screen.tap(shown(R.id.shareName_toggle_csb));
        Screen.tap(shown(R.id.shareName_continue_bt));
        // The account must be chosen again on the account step before finishing.
        Screen.tap("01013500245101");
        Screen.tap(shown(R.id.finish_bt));
        Screen.shows("Transfers to your mobile number are now active");
        assertEquals("true", garlaNix("Active"));
        assertEquals("01013500245101", garlaNix("Account"));
    }
}

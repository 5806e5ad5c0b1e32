package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertTrue;

import com.dfcu.android.dfcumobile.R;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;
import stubs.server.Bank;

/** Notifications (alerts on the customer's accounts), from the login and the drawer, in a process of their own (the app keeps its last alert in a static). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Sets the alert on debits above the amount (its SMS channel on) and saves it, closing the app's message. */
    private static void alertAbove(String amount) {
        Screen.pick(R.id.amount_limit_picker, "Greater than");
        ((CustomEditTextView) Screen.byId(R.id.amount_cetv)).setText(amount);
        Screen.tap(Screen.byId(R.id.alert_save_changes));
        Screen.tap("Your notification settings were saved");
    }

    @Test
    public void twoAlertAmountsAreSavedAndListedAMissingOneIsAskedForAndBusinessAlertsOffered() throws Exception {
        com.obledor.android.dfcumobile.Private.PrivateActivity privateArea = Journey.logIn();
        Journey.openFromDrawer(privateArea, "accountNotificationsPage");
        Screen.tap("Debit above an amount");
        Screen.shows("SMS");
        Screen.tap(Screen.byId(R.id.channel_CSB));
        Screen.tap(Screen.byId(R.id.alert_save_changes));
        Screen.tap("Please fill in all the fields");
        alertAbove("500000");
        Screen.showsPart("Greater than 500,000 UGX");
        Screen.tap("Debit above an amount");
        alertAbove("750000");
        Screen.showsPart("Greater than 750,000 UGX");
        com.google.gson.JsonObject subscription = Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "AlertSubscriptions")
                .get(0).getAsJsonObject();
        assertTrue(subscription.toString(), subscription.toString().contains("750000"));
        Journey.openFromDrawer(privateArea, "businessNotificationsPage");
        Screen.shows("Bulk file processed");
    }
}

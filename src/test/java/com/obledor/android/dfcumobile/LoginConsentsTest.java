/*
 * Robolectric tests that drive a login through its two consent dialogs against the shared stub
 * server and check what the bank stored. Each test calls answerConsents, which types the
 * credentials, checks that the terms dialog offers no Reject, accepts it, answers the offers
 * dialog and waits for the dashboard. It then reads the customer's first two Consents entries and
 * joins their Accepted values with a space, so each test compares against a string such as "true
 * false".
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.google.gson.JsonArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** The consents a login asks for: the mandatory terms (accept only), then the optional offers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginConsentsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Logs in, accepts the terms (which can't be refused), answers the offers and reaches the dashboard; returns the answers the bank holds. */
    private static String answerConsents(String alias, String password, String offersAnswer, String... dashboard) throws Exception {
        Journey.typeCredentials(Journey.openLogin(), alias, password);
        View terms = LoginSteps.dialogShowing("I accept the terms");
        // Host.texts lists what the dialog shows, so a Reject anywhere in it fails the test before
        // any tap.
        assertFalse("a mandatory consent can be refused", Host.texts(terms).contains("Reject"));
        LoginSteps.tap(terms, "Accept");
        LoginSteps.tap(LoginSteps.dialogShowing("Send me offers"), offersAnswer);
        LoginSteps.dashboardShowing(dashboard);
        JsonArray consents = Host.server().bank().customerByAlias(alias).getAsJsonArray("Consents");
        // Index 0 is taken as the terms and index 1 as the offers, so the stored array must keep
        // that order or the two words swap.
        return consents.get(0).getAsJsonObject().get("Accepted") + " " + consents.get(1).getAsJsonObject().get("Accepted");
    }

    @Test
    public void oneCustomerAcceptsBothAndReachesHisAccounts() throws Exception {
        assertEquals("true true", answerConsents("cnabirye", "Jinja@River21", "Accept", "01013500401101", "2,300,000.00"));
    }

    @Test
    public void anotherRefusesTheOffersAndReachesHisAccounts() throws Exception {
        // Refusing the offers must still reach the dashboard, while the terms stay accepted.
        assertEquals("true false", answerConsents("rssemakula", "Entebbe$Air58", "Reject", "01013500402101", "875,000.00"));
    }
}

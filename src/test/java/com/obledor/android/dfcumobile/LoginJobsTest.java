/*
 * Robolectric tests of logging in from the launcher against the shared stub server. One checks
 * that a corporate customer's private area lists his accounts and not another customer's. The
 * other checks that with an empty username the alert covers the login button.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** Start-up and login from the launcher (the seed customer's own walk is StartTest's). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void theCorporateCustomerReachesHisOwnAccounts() throws Exception {
        PrivateActivity privateArea = Journey.logIn(Journey.openLogin(), "pokello", "Gulu!Town77");
        LoginSteps.assertShows(privateArea, "Peter Okello Trading Ltd", "01013500310201", "650,000.00");
        // This account number is the one LogoutTest waits for on its customer's dashboard, so its
        // absence shows this dashboard lists only its own customer's accounts.
        assertFalse(Host.texts(privateArea.getWindow().getDecorView()).contains("02013500245102"));
    }

    @Test
    public void anEmptyUsernameShowsTheAppsMessage() throws Exception {
        LoginActivity login = Journey.openLogin();
        Screen.touch(login.findViewById(R.id.login_button));
        // The expected text comes from the app's own string resource, so a reworded message still
        // matches.
        String message = login.getString(R.string.login_errorFillUsername);
        LoginSteps.dialogShowing(message);
        // a finger lands on the alert, not on the page under it
        AssertionError under = assertThrows(AssertionError.class, () -> Screen.touch(login.findViewById(R.id.login_button)));
        // The second touch must fail with an AssertionError that names the alert's text; no
        // failure, or a failure for another reason, breaks the test.
        assertTrue(under.getMessage(), under.getMessage().contains(message));
    }
}

/*
 * Robolectric tests of each way a logged-in session ends, checking both that the app returns to
 * the login and that the stub server's bank no longer holds a session for the customer. Every test
 * logs the same customer in. It then ends the session by back, by the drawer's Logout, by three
 * idle minutes on the main looper's clock, or by a second login sent straight over HTTP.
 * LoginSteps.loginAfterLogout then expects the next started activity to be LoginActivity. Some
 * tests log in again with only the password, as the login remembers the user, and check that the
 * new dashboard stays open.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.filter.PageRouter;
import app.host.Host;
import stubs.server.Crypto;

/** Logout from the private area: back, the drawer's Logout, three idle minutes, a session the server ended. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoutTest {

    private static final String USER = "jnamukasa";
    private static final String PASSWORD = "Kampala#2024";

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    private static boolean serverSessionOpen() {
        // Asks the server's bank directly, so the result does not depend on what the app shows.
        return Host.server().bank().hasSession(Host.server().bank().customerByAlias(USER));
    }

    private static PrivateActivity logIn() throws Exception {
        PrivateActivity privateArea = Journey.logIn(Journey.openLogin(), USER, PASSWORD);
        // Waiting for this account number makes sure the dashboard has loaded before a test goes
        // on.
        LoginSteps.assertShows(privateArea, "02013500245102");
        return privateArea;
    }

    /** The login screen that the logout led to logs the remembered user in again, and the dashboard stays. */
    private static void assertTheNextLoginStays(LoginActivity login) {
        LoginSteps.typeRememberedPassword(login, PASSWORD);
        PrivateActivity next = LoginSteps.dashboardShowing("02013500245102");
        // If anything left from the ended session closed the new dashboard, isFinishing would be
        // true here.
        assertFalse("the next login's dashboard closed", next.isFinishing());
    }

    @Test
    public void backAsksFirstCancelKeepsTheSessionYesEndsIt() throws Exception {
        PrivateActivity privateArea = logIn();
        privateArea.onBackPressed();
        LoginSteps.tap(LoginSteps.dialogShowing(privateArea.getString(R.string.dialog_logout_confirm)), "Cancel");
        // The condition is never true, so waitUntil waits the full 500 ms, giving a logout that
        // Cancel wrongly started time to open a screen before the next line checks that none was
        // started.
        Host.waitUntil(() -> false, 500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(serverSessionOpen());
        privateArea.onBackPressed();
        LoginSteps.tap(LoginSteps.dialogShowing(privateArea.getString(R.string.dialog_logout_confirm)), "Yes");
        LoginSteps.loginAfterLogout();
        assertFalse("the server's session is still open", serverSessionOpen());
    }

    @Test
    public void theDrawersLogoutEndsTheSession() throws Exception {
        PrivateActivity privateArea = logIn();
        Journey.openFromDrawer(privateArea, "logoutAction");
        LoginSteps.tap(LoginSteps.dialogShowing(privateArea.getString(R.string.dialog_logout_confirm)), "Yes");
        LoginSteps.loginAfterLogout();
        // Here the server's session end is polled for up to 10 seconds, while the back test checks
        // it once, right after the login screen shows.
        assertTrue("the server's session is still open", Host.waitUntil(() -> !serverSessionOpen(), 10000));
    }

    @Test
    public void threeIdleMinutesEndTheSession() throws Exception {
        logIn();
        // Three minutes pass on the main looper's clock without real waiting, so the app's idle
        // timeout runs as it would on the phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        LoginActivity login = LoginSteps.loginAfterLogout();
        assertFalse("the server's session is still open", serverSessionOpen());
        assertTheNextLoginStays(login);
    }

    /** Back from an operation's detail: as on the phone, the history resumes before the detail is destroyed. */
    @Test
    public void threeIdleMinutesAfterADetailWasClosedEndTheSession() throws Exception {
        ActivityController<PrivateActivity> area = Journey.privateArea(Journey.openLogin(), USER, PASSWORD);
        Journey.openFromDrawer(area.get(), "transactionsHistoryPage");
        Taps.tap("Airtime MTN 0772123456");
        // These calls replay the phone's order: the area pauses when the detail opens, then on
        // back the detail pauses and the area resumes, and only then is the detail stopped and
        // destroyed; the idle logout must still fire after this order.
        area.pause();
        ActivityController<GenericDetailsActivity> detail = Robolectric.buildActivity(GenericDetailsActivity.class,
                Host.nextStartedActivity(10000)).setup();
        detail.get().onBackPressed();
        detail.pause();
        area.resume();
        detail.stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        LoginSteps.loginAfterLogout();
        assertFalse("the server's session is still open", serverSessionOpen());
    }

    @Test
    public void aSessionTheServerEndedLeadsBackToTheLogin() throws Exception {
        PrivateActivity privateArea = logIn();
        // the customer logs in on another phone: the bank ends this phone's session
        String password = Crypto.encryptWithSession(PASSWORD, "ANDROIDPHONE", USER);
        // The body is a login request for the same user with the password passed through
        // Crypto.encryptWithSession, sent to the server directly as a login from elsewhere.
        String body = "{\"Username\":\"" + USER + "\",\"AuthCredentials\":[{\"AccessCodeTypeId\":1,\"Password\":\"" + password + "\"}]}";
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(Host.server().url() + "public/login/login"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        // Opening a page makes the app reach the server again, and it is this step that must bring
        // the login back.
        Journey.openFromDrawer(privateArea, "productsListPage");
        assertTheNextLoginStays(LoginSteps.loginAfterLogout());
    }

    /** Opens a page's alert with the input given; the alert's message. */
    private interface Provoke {
        /**
         * Returns the alert's text so the caller can wait for that dialog; input is null when the
         * page needs none.
         */
        String alert(View page, String input);
    }

    /**
     * An alert of the page left open when three idle minutes end the session goes with its screen; after the next
     * login the page's alert shows, and the tap on the closing text closes it.
     */
    private static void alertLeftOpenAtLogout(String page, Provoke provoke, String first, String second, String closing) throws Exception {
        ActivityController<PrivateActivity> screen = Journey.privateArea(Journey.openLogin(), USER, PASSWORD);
        // The alert is open and seen before the idle time, so it is still on screen when the
        // session ends.
        LoginSteps.dialogShowing(provoke.alert(FormWalk.open(screen.get(), page), first));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        LoginActivity login = LoginSteps.loginAfterLogout();
        // The old private area is destroyed only once the login screen is up, so its alert is gone
        // before the next dashboard opens its own.
        screen.pause().stop().destroy();
        LoginSteps.typeRememberedPassword(login, PASSWORD);
        PrivateActivity next = LoginSteps.dashboardShowing("02013500245102");
        // dialogShowing reads ShadowDialog's latest dialog, so the new alert must be the latest
        // one, and the check below then needs the tap on its closing text to close it.
        Screen.tap(FormWalk.text(LoginSteps.dialogShowing(provoke.alert(FormWalk.open(next, page), second)), closing));
        assertFalse("a tap leaves the alert on screen", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAlertLeftOpenAtLogoutLetsTheNextLoginShowItsAlert() throws Exception {
        String missing = "Some fields are missing or incorrect.";
        // Tapping the cardless page's button with empty fields brings the missing-fields alert;
        // the input is ignored, so both inputs are null.
        alertLeftOpenAtLogout("cardlessPaymentPage", (page, none) -> {
            FormWalk.click(page, R.id.generic_trx_btn);
            return missing;
        }, null, null, missing);
    }

    /** Taxes' alert for a wrong reference can't be cancelled: the phone is put down with it open. */
    @Test
    public void aStaticAlertLeftOpenAtLogoutLetsTheNextLoginShowItsAlert() throws Exception {
        // Each alert uses its own reference, so the two messages differ and the wait after the
        // next login can't match the first alert's text.
        alertLeftOpenAtLogout("uraPaymentPage", (page, reference) -> {
            FormWalk.type(page, R.id.prn_et, reference, true);
            return "No customer was found with the reference " + reference + ".";
        }, "2260000000001", "2260000000002", "Retry");
    }
}

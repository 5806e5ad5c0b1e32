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

/** The customer's settings: alerts, transfers to the mobile number, the authenticator, widgets; each from the login and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** The answer the customer gives to the security question the screen shows. */
    private static String answer() {
        for (JsonElement question : Bank.array(customer(), "SecurityQuestions")) {
            if (Screen.texts().contains(Bank.str(question.getAsJsonObject(), "Description"))) {
                return Bank.str(question.getAsJsonObject(), "Answer");
            }
        }
        throw new AssertionError("no question in " + Screen.texts());
    }

    /** Switches the e-mail alerts, accepts their terms, confirms and answers the security question. */
    private static void switchAlerts(boolean withAnswer) {
        Screen.tap(shown(R.id.email_sc));
        Screen.tap(shown(R.id.generic_trx_btn));
        Screen.tap(shown(R.id.terms_dialog_accept_bt));
        Screen.tap(shown(R.id.confirm_btn));
        CustomEditTextView answer = shown(R.id.operation_validation_question_cetv);
        if (withAnswer) {
            Host.waitUntil(() -> {
                try {
                    return answer() != null;
                } catch (AssertionError e) {
                    return false;
                }
            }, 20000);
            answer.setText(answer());
        }
        Screen.tap(shown(R.id.confirm_btn));
    }

    private static String garlaNix(String key) {
        return customer().has("GarlaNix") ? Bank.str(customer().getAsJsonObject("GarlaNix"), key) : null;
    }

    /** The toolbar's back arrow. */
    private static android.view.View navigationButton(PrivateActivity privateArea) {
        android.view.ViewGroup toolbar = privateArea.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no back arrow");
    }

    /** Starts the activation: the terms accepted, the name shared or not, on to the account choice. */
    private static void startActivation(boolean share) {
        Screen.tap(shown(R.id.activate_social_banking_bt));
        Screen.tap(shown(R.id.terms_dialog_accept_bt));
        if (!share) {
            Screen.tap(shown(R.id.shareName_toggle_csb));
        }
        Screen.tap(shown(R.id.shareName_continue_bt));
    }

    @Test
    public void transfersToTheMobileNumberMoveToAnotherAccountStopAndStartAgain() {
        PrivateActivity privateArea = open("garlaNixSettingsPage");
        Screen.tap(shown(R.id.select_receiver_account_rl));
        Screen.tap("02013500245102");
        Screen.tap(shown(R.id.finish_bt));
        Screen.shows("Account updated success message");
        assertEquals("02013500245102", garlaNix("Account"));
        Screen.tap(shown(R.id.deactivate_bt));
        Screen.tap("Deactivate confirmation");
        Screen.shows("Deactivate success message");
        assertEquals("false", garlaNix("Active"));
        startActivation(false);
        Screen.tap(shown(R.id.finish_bt));
        Screen.shows("Activate error message");
        assertEquals("false", garlaNix("Active"));
        // back to the name step, sharing on, then the account
        Screen.tap(navigationButton(privateArea));
        Screen.tap(shown(R.id.shareName_toggle_csb));
        Screen.tap(shown(R.id.shareName_continue_bt));
        Screen.tap("01013500245101");
        Screen.tap(shown(R.id.finish_bt));
        Screen.shows("Activate success message");
        assertEquals("true", garlaNix("Active"));
        assertEquals("01013500245101", garlaNix("Account"));
    }

    @Test
    public void alertsAreSwitchedOnThenOff() {
        PrivateActivity privateArea = open("subscribeNotificationsPage");
        switchAlerts(false);
        Screen.shows("Invalid answer");
        PageRouter.navigate(privateArea, "dashboardPage", null, false);
        for (boolean on : new boolean[]{true, false}) {
            PageRouter.navigate(privateArea, "subscribeNotificationsPage", null, false);
            switchAlerts(true);
            Screen.shows("Success");
            assertEquals(on, customer().getAsJsonObject("EmailSubscription").get("IsEmail").getAsBoolean());
        }
        assertEquals("joan.namukasa@example.ug", Bank.str(customer(), "Email"));
    }
}

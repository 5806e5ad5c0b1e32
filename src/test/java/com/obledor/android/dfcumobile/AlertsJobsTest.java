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

/**
 * E-mail and SMS alerts, from the login and the drawer. In a JVM of its own: the app keeps its last alert in a static
 * field, which a phone's new process would not hold from an earlier walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertsJobsTest {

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

    @Test
    public void alertsAreSwitchedOnThenOff() {
        PrivateActivity privateArea = open("subscribeNotificationsPage");
        switchAlerts(false);
        Screen.shows("The answer is not correct");
        Walk.closeDialog();
        Journey.openFromDrawer(privateArea, "dashboardPage");
        for (boolean on : new boolean[]{true, false}) {
            Journey.openFromDrawer(privateArea, "subscribeNotificationsPage");
            switchAlerts(true);
            Screen.shows("Success");
            assertEquals(on, customer().getAsJsonObject("EmailSubscription").get("IsEmail").getAsBoolean());
        }
        assertEquals("joan.namukasa@example.ug", Bank.str(customer(), "Email"));
    }
}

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

    /** The authenticator app's part: it registers the code of the deep link the banking app opened it with. */
    private static void authenticatorRegisters(android.content.Intent deepLink) throws Exception {
        assertEquals("jaldenor", deepLink.getData().getScheme());
        java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL(Host.server().url()
                + "public/jaldeNor/registerDevice").openConnection();
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/json");
        call.getOutputStream().write(("{\"Code\":\"" + deepLink.getData().getLastPathSegment() + "\"}").getBytes("UTF-8"));
        assertTrue(new String(call.getInputStream().readAllBytes(), "UTF-8").contains("\"Ok\""));
    }

    /** Subscribes the authenticator: terms, the hard token's code, then the code handed to the authenticator app. */
    private static PrivateActivity subscribeAuthenticator(PrivateActivity privateArea) throws Exception {
        PageRouter.navigate(privateArea, "TFSubscriptionPage", null, false);
        Screen.tap(shown(R.id.terms_dialog_accept_bt));
        Screen.tap(shown(R.id.tf_subscription_step2_button));
        ((CustomEditTextView) shown(R.id.operation_validation_token_cetv)).setText(Host.hardTokenOf("jnamukasa"));
        Screen.tap(shown(R.id.confirm_btn));
        Screen.tap(shown(R.id.tf_subscription_step4_button));
        android.content.Intent deepLink = Host.nextStartedActivity(20000);
        assertTrue(Host.waitUntil(() -> ((android.widget.ImageView) shown(R.id.tf_subscription_qr_code_iv)).getDrawable() != null, 5000));
        authenticatorRegisters(deepLink);
        android.content.Intent next = Host.nextStartedActivity(20000);
        assertEquals(PrivateActivity.class.getName(), next.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(PrivateActivity.class, next).setup().get();
    }

    @Test
    public void twoAuthenticatorsAreSubscribedEachWithItsCodeRegistered() throws Exception {
        PrivateActivity privateArea = open("TFSubscriptionPage");
        Screen.tap(shown(R.id.terms_dialog_accept_bt));
        Screen.tap(shown(R.id.tf_subscription_step2_button));
        shown(R.id.operation_validation_token_cetv);
        Screen.tap(shown(R.id.confirm_btn));
        Screen.shows("Fill all");
        PageRouter.navigate(privateArea, "dashboardPage", null, false);
        privateArea = subscribeAuthenticator(subscribeAuthenticator(privateArea));
        com.google.gson.JsonArray devices = Bank.array(customer(), "_JaldeNorDevices");
        assertEquals(2, devices.size());
        assertTrue(!Bank.str(devices.get(0).getAsJsonObject(), "Code").equals(Bank.str(devices.get(1).getAsJsonObject(), "Code")));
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

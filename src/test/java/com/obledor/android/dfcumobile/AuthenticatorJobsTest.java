package com.obledor.android.dfcumobile;

import static com.obledor.android.dfcumobile.PersonalDataJobsTest.customer;
import static com.obledor.android.dfcumobile.PersonalDataJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import com.dfcu.android.dfcumobile.R;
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
 * The authenticator app's subscription, from the login and the drawer. In a JVM of its own: the app keeps its last
 * alert in a static field, which a phone's new process would not hold from an earlier walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthenticatorJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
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

    /** Subscribes the authenticator: terms, the hard token's code (first left out, if asked), then the code handed to the authenticator app. */
    private static PrivateActivity subscribeAuthenticator(PrivateActivity privateArea, boolean codeLeftOutFirst) throws Exception {
        Journey.openFromDrawer(privateArea, "TFSubscriptionPage");
        Screen.tap(shown(R.id.terms_dialog_accept_bt));
        Screen.tap(shown(R.id.tf_subscription_step2_button));
        if (codeLeftOutFirst) {
            shown(R.id.operation_validation_token_cetv);
            Screen.tap(shown(R.id.confirm_btn));
            Screen.shows("Please fill in all the fields");
            Walk.closeDialog();
        }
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
        subscribeAuthenticator(subscribeAuthenticator(Journey.logIn(), true), false);
        com.google.gson.JsonArray devices = Bank.array(customer(), "_JaldeNorDevices");
        assertEquals(2, devices.size());
        assertTrue(!Bank.str(devices.get(0).getAsJsonObject(), "Code").equals(Bank.str(devices.get(1).getAsJsonObject(), "Code")));
    }
}

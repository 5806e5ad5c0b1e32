package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dfcu.android.dfcumobile.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/**
 * Enrolment of the bank's existing customers in mobile banking, from the pre-login home's link:
 * phone and e-mail, a username and password, the SMS code, the consents and the contract.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnrolmentTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** The customer's data at the bank (the seed's customers without mobile banking). */
    private static JsonObject customer(String phone) {
        for (JsonElement element : Host.server().bank().customers()) {
            if (phone.equals(element.getAsJsonObject().get("Phone").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no customer " + phone);
    }

    /** Opens the enrolment and gives the contact data and login details. */
    private static void enrolTo(LoginActivity home, String mobile, String email, String username, String password, String repeated) {
        Walk.tap(home, R.id.on_boarding_tv);
        Walk.tap(home, R.id.ok_btn);
        Walk.type(home, R.id.mobile_cetv, mobile);
        Walk.type(home, R.id.email_cetv, email);
        // the bank's dialling codes come with Uganda's chosen
        assertTrue(Walk.shows(home, "+256"));
        Walk.tap(home, R.id.ok_btn);
        CustomEditTextView user = (CustomEditTextView) Walk.shown(home, R.id.username_cetv);
        user.setText(username);
        // leaving the username field checks it
        user.getEditTextView().requestFocus();
        ((CustomEditTextView) Walk.shown(home, R.id.password_cetv)).getEditTextView().requestFocus();
        Walk.shows(home, home.getString(R.string.onBoarding_loginDetailsUsernameAvailable));
        Walk.type(home, R.id.password_cetv, password);
        Walk.type(home, R.id.repeat_password_cetv, repeated);
        Walk.tap(home, R.id.ok_btn);
    }

    private static LoginActivity preLogin() throws Exception {
        LoginActivity home = Journey.openLogin();
        home.onBackPressed();
        return home;
    }

    private static void enrol(LoginActivity home, String phone, String mobile, String email, String username, String repeated) {
        enrolTo(home, mobile, email, username, "Mbarara#88", repeated);
        if (!repeated.equals("Mbarara#88")) {
            assertTrue(Walk.dialogShows(home.getString(R.string.onBoarding_loginDetailsMatchingPasswords)));
            Walk.closeDialog();
            Walk.type(home, R.id.repeat_password_cetv, "Mbarara#88");
            Walk.tap(home, R.id.ok_btn);
        }
        Walk.shown(home, R.id.sms_cetv);
        Walk.type(home, R.id.sms_cetv, customer(phone).get("_SmsToken").getAsString());
        Walk.tap(home, R.id.ok_btn);
        Walk.tap(home, R.id.accept_btn);
        Screen.touch(Walk.shown(home, R.id.terms_and_conditions_check_cb));
        Walk.tap(home, R.id.ok_btn);
        assertTrue(Walk.texts(home).toString(), Walk.shows(home, home.getString(R.string.onBoarding_conclusionTitle),
                home.getString(R.string.onBoarding_conclusionMessage)));
        assertEquals(username, customer(phone).get("Alias").getAsString());
        JsonObject instance = null;
        for (JsonElement element : Host.server().bank().data().getAsJsonArray("_Subscriptions")) {
            instance = element.getAsJsonObject();
        }
        assertEquals(6, instance.get("_Step").getAsInt());
        // its button leads back to the pre-login home
        Walk.tap(home, R.id.ok_btn);
    }

    @Test
    public void twoCustomersEachReachAllSetWithTheirUsernameAMismatchedPasswordShowsTheAppsMessage() throws Exception {
        LoginActivity home = preLogin();
        enrol(home, "+256789012345", "789012345", "sarah.nakato@example.ug", "snakato", "Mbarara#88");
        // the second repeats his password wrong first: the app's message, then the right one
        enrol(home, "+256753667788", "0753 667788", "Moses.Kato@example.ug", "moses.kato", "Mbarara#8");
    }
}

package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import com.dfcu.android.dfcumobile.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.filter.PageRouter;
import app.host.Host;
import stubs.server.Bank;

/** The customer's personal data: deletion requests, exports and consents, each from the login and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalDataJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    static PrivateActivity open(String page) {
        try {
            PrivateActivity privateArea = Journey.logIn(Journey.openLogin(), "jnamukasa", "Kampala#2024");
            PageRouter.navigate(privateArea, page, null, false);
            return privateArea;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The view with the id once it is shown. */
    static <T extends View> T shown(int id) {
        assertTrue("no view " + id + " in " + Screen.texts(), Host.waitUntil(() -> Screen.byId(id) != null, 20000));
        return Screen.byId(id);
    }

    /** Opens the picker (again, as a person does while its choices are still loading) and taps the choice. */
    static void pick(int picker, String choice) {
        assertTrue("no " + choice + " in " + Screen.texts(), Host.waitUntil(() -> {
            Screen.open(shown(picker));
            return Screen.withText(choice) != null;
        }, 20000));
        Screen.tap(choice);
    }

    static JsonObject customer() {
        return Host.server().bank().customerByAlias("jnamukasa");
    }

    /** Confirms the summary, then types on the SMS tab the code the phone received. */
    static void confirmWithSms() {
        String before = Host.smsTo("jnamukasa");
        Screen.tap(shown(R.id.confirm_btn));
        assertTrue("no SMS sent " + Screen.texts(), Host.waitUntil(() -> !Objects.equals(before, Host.smsTo("jnamukasa")), 20000));
        ((CustomEditTextView) shown(R.id.operation_validation_sms_cetv)).setText(Host.smsTo("jnamukasa"));
        Screen.tap(shown(R.id.confirm_btn));
    }

    private static List<String> requested(String kind, String key) {
        List<String> values = new ArrayList<>();
        for (JsonElement request : Bank.array(customer(), "Requests")) {
            if (kind.equals(Bank.str(request.getAsJsonObject(), "Kind"))) {
                values.add(Bank.str(request.getAsJsonObject(), key));
            }
        }
        return values;
    }

    @Test
    public void twoDeletionRequestsEachHoldTheirReason() {
        PrivateActivity privateArea = open("forgetDataPage");
        for (String reason : new String[]{"Privacy concerns", "I no longer use the service"}) {
            pick(R.id.reason_picker, reason);
            Screen.tap(shown(R.id.forget_data_confirm_bt));
            confirmWithSms();
            Screen.shows("Success");
            PageRouter.navigate(privateArea, "forgetDataPage", null, false);
        }
        assertEquals(List.of("Privacy concerns", "I no longer use the service"), requested("workflow", "Reason"));
        Screen.tap(shown(R.id.forget_data_confirm_bt));
        Screen.shows("Incorrect fields");
    }
}

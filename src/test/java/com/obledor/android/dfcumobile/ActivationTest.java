/*
 * Walks customers whose login needs activation through to a working new password. A login with
 * alias and access code must land on RegistrationSingleStepActivity; the SMS code is read from
 * what Host recorded for that alias, then typed with the new password and its confirmation.
 * activateAndLogInAgain then expects the dashboard, logs out through the back press and its
 * confirm dialog, logs in again typing only the password, and checks the password stored on the
 * server. The mismatch test fills the same activity twice, first with a confirmation that differs.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.registration.RegistrationSingleStepActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** A customer whose access needs activation: the login opens it, the SMS code and a new password activate it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivationTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    private static RegistrationSingleStepActivity activationAfterLogin(String alias, String accessCode) throws Exception {
        Journey.typeCredentials(Journey.openLogin(), alias, accessCode);
        // LoginSteps.opened must find the activation screen started by the login, not the
        // dashboard.
        return LoginSteps.opened(RegistrationSingleStepActivity.class);
    }

    /** The activation code the bank sent to the customer's phone, once it arrived. */
    private static String smsCode(String alias) {
        // Polls for up to 30000 ms; the code is read again after the wait because the lambda's
        // value is not kept.
        assertTrue("no SMS code arrives", Host.waitUntil(() -> Host.smsTo(alias) != null, 30000));
        return Host.smsTo(alias);
    }

    private static void typeAndConfirm(View root, String smsCode, String password, String confirmation) {
        LoginSteps.type(root, R.id.registration_sms_token_cetv, smsCode);
        LoginSteps.type(root, R.id.registration_new_access_code_cetv, password);
        LoginSteps.type(root, R.id.registration_confirm_new_access_code_cetv, confirmation);
        Screen.touch(root.findViewById(R.id.registration_confirm_bt));
    }

    /** Activates with the SMS code and the new password, logs out, and logs in again with it. */
    private static void activateAndLogInAgain(RegistrationSingleStepActivity activity, String alias, String password,
                                              String account) {
        // The same password goes in both fields, so this call never takes the mismatch path.
        typeAndConfirm(activity.getWindow().getDecorView(), smsCode(alias), password, password);
        PrivateActivity privateArea = LoginSteps.dashboardShowing(account);
        privateArea.onBackPressed();
        // Back on the dashboard asks to log out; Yes is tapped in the dialog that shows the app's
        // logout question.
        LoginSteps.tap(LoginSteps.dialogShowing(privateArea.getString(R.string.dialog_logout_confirm)), "Yes");
        // After logout the login remembers the customer, so only the new password is typed.
        LoginSteps.typeRememberedPassword(LoginSteps.loginAfterLogout(), password);
        LoginSteps.dashboardShowing(account);
        // Also checks the server side: the customer record's Password must equal the new one.
        assertEquals(password, Host.server().bank().customerByAlias(alias).get("Password").getAsString());
    }

    @Test
    public void aMismatchIsRefusedThenTheCustomerActivatesWithHisPassword() throws Exception {
        RegistrationSingleStepActivity activity = activationAfterLogin("jopio", "Arua&North12");
        View root = activity.getWindow().getDecorView();
        // The confirmation differs in its last character, so the app must refuse before any
        // activation.
        typeAndConfirm(root, smsCode("jopio"), "Nile#Bridge90", "Nile#Bridge91");
        LoginSteps.dialogShowing(activity.getString(R.string.register_confirmation_password_doesnt_match));
        Walk.closeDialog();
        // With the dialog closed, the same screen is filled again with a matching pair and an SMS
        // code read again for the alias.
        activateAndLogInAgain(activity, "jopio", "Nile#Bridge90", "01013500405101");
    }

    @Test
    public void anotherCustomerActivatesWithHerOwnPassword() throws Exception {
        activateAndLogInAgain(activationAfterLogin("fnansubuga", "Masaka^Rd66"), "fnansubuga", "Kabale~Lakes27", "01013500406101");
    }
}

package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.host.Host;

/** Password recovery from the login screen: phone number, security answer, SMS code and a new password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordRecoveryTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    private static LoginActivity openRecovery() throws Exception {
        LoginActivity login = Journey.openLogin();
        Walk.tap(login, R.id.recover_access_data_bt);
        return login;
    }

    /** The answer, of "question=answer" pairs, to the question the recovery asks. */
    private static String answer(LoginActivity login, String answers) {
        Walk.shown(login, R.id.question_cetv);
        String question = String.join(" ", Walk.texts(login));
        String answer = null;
        for (String pair : answers.split(";")) {
            if (question.contains(pair.split("=")[0])) {
                answer = pair.split("=")[1];
            }
        }
        return answer;
    }

    /** Recovers the access of a customer who knows the answers to his questions; the next login takes the new password. */
    private static void recover(String alias, String phone, String answers, String newPassword) throws Exception {
        LoginActivity login = openRecovery();
        Walk.type(login, R.id.omnichannel_code_cetv, alias);
        Walk.type(login, R.id.telephone_cetv, phone);
        Walk.tap(login, R.id.confirm_btn);
        Walk.type(login, R.id.question_cetv, answer(login, answers));
        Walk.tap(login, R.id.confirm_btn);
        Walk.type(login, R.id.passRecovery_sms_token_cetv, Host.smsTo(alias));
        Walk.type(login, R.id.passRecovery_new_access_code_cetv, newPassword);
        Walk.type(login, R.id.passRecovery_confirm_new_access_code_cetv, newPassword);
        Walk.tap(login, R.id.passRecovery_confirm_bt);
        assertTrue(Walk.dialogShows(login.getString(R.string.recoverPassword_successMessage)));
        Walk.closeDialog();

        // the recovery logs the device out, whose answer takes the app back a screen: to the login
        // form, or to the pre-login home when it comes after the form is shown
        Host.waitUntil(() -> false, 2000);
        if (login.findViewById(R.id.username_cetv) == null || !login.findViewById(R.id.username_cetv).isShown()) {
            Walk.tap(login, R.id.login_button);
            Walk.shown(login, R.id.username_cetv);
        }
        Journey.logIn(login, alias, newPassword);
    }

    /** The alert drawn over its dimmed page as the phone shows it: the message sits on a light backdrop that its text stands out from. */
    private static void assertReadable(Activity page, Dialog alert) {
        View pageWindow = page.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(pageWindow.getWidth(), pageWindow.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        pageWindow.draw(canvas);
        canvas.drawColor(Color.argb(alert.getWindow().getAttributes().dimAmount, 0f, 0f, 0f));
        alert.getWindow().getDecorView().draw(canvas);
        TextView message = alert.findViewById(R.id.message_tv);
        int[] at = new int[2];
        message.getLocationInWindow(at);
        int backdrop = picture.getPixel(at[0] + 2, at[1] + 2);
        assertTrue("the alert's message lies on " + Integer.toHexString(backdrop), ColorUtils.calculateLuminance(backdrop) > 0.5
                && ColorUtils.calculateContrast(message.getCurrentTextColor(), backdrop) >= 4.5);
    }

    @Test
    public void aCustomerWithTwoQuestionsRecoversWithHisLocalPhoneNumber() throws Exception {
        recover("jnamukasa", "0772 123456", "first school=Namilyango;born=Masaka", "Entebbe#2025");
    }

    @Test
    public void aCorporateCustomerRecoversWithHisInternationalPhoneNumber() throws Exception {
        recover("pokello", "+256701987654", "first pet=Simba", "Lira&Road52");
    }

    @Test
    public void aStepLeftEmptyShowsIncorrectFields() throws Exception {
        LoginActivity login = openRecovery();
        Walk.type(login, R.id.omnichannel_code_cetv, "jnamukasa");
        Walk.tap(login, R.id.confirm_btn);
        assertTrue(Walk.dialogShows(login.getString(R.string.warning_incorrect_fields)));
    }

    /** An answer left empty shows "Some fields are missing or incorrect."; back closes it, and the answer typed then leads to the SMS step. */
    @Test
    public void backClosesTheIncorrectFieldsAlertAndTheAnswerTypedThenGoesOn() throws Exception {
        LoginActivity login = openRecovery();
        Walk.type(login, R.id.omnichannel_code_cetv, "jnamukasa");
        Walk.type(login, R.id.telephone_cetv, "0772 123456");
        Walk.tap(login, R.id.confirm_btn);
        String answer = answer(login, "first school=Namilyango;born=Masaka");
        Walk.tap(login, R.id.confirm_btn);
        assertTrue(Walk.dialogShows(login.getString(R.string.warning_incorrect_fields)));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertReadable(login, alert);
        alert.onBackPressed();
        assertFalse("back leaves the alert on screen", alert.isShowing());
        Walk.type(login, R.id.question_cetv, answer);
        Walk.tap(login, R.id.confirm_btn);
        Walk.shown(login, R.id.passRecovery_sms_token_cetv);
    }
}

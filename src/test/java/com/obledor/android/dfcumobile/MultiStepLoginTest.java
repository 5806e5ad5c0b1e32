/*
 * Robolectric tests of the login when the bank asks for the username, the password and a security
 * question as separate steps. Before the class, a second BankServer starts with the bank's
 * MultiStepEnable security setting on, and the server url system property is pointed at it. After
 * the class, the property goes back to the shared server and the second one stops.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;
import stubs.server.BankServer;

/** With the bank's multi-step login on: the username, the password step, then a security question. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiStepLoginTest {

    private static BankServer multiStepBank;

    /** The bank's server replacement started with its multi-step setting on, for this class's app runs. */
    @BeforeClass
    public static void startTheBankWithMultiStepLogin() {
        // The shared server is started first, so its url is there for stopIt to restore.
        Host.server();
        multiStepBank = BankServer.start(0);
        multiStepBank.bank().data().getAsJsonObject("security").addProperty("MultiStepEnable", true);
        // Set before any test opens the login, so the app talks to this server; left set, it would
        // also send later classes' runs here.
        System.setProperty("dfcu.server.url", multiStepBank.url());
    }

    @AfterClass
    public static void stopIt() {
        System.setProperty("dfcu.server.url", Host.server().url());
        multiStepBank.stop();
    }

    /** Types the username, then the password in the password step; returns the question step's screen. */
    private static View questionAfterPassword(LoginActivity login, String alias, String password) {
        View root = login.getWindow().getDecorView();
        LoginSteps.type(root, R.id.username_cetv, alias);
        Screen.touch(login.findViewById(R.id.login_button));
        LoginSteps.type(root, R.id.password_cetv, password);
        // The check is on the field's transformation: the password step masks the typed text
        // rather than showing it plainly.
        assertTrue("the password step shows the typed password", ((CustomEditTextView) root.findViewById(R.id.password_cetv))
                .getEditTextView().getTransformationMethod() instanceof PasswordTransformationMethod);
        LoginSteps.tap(root, login.getString(R.string.generic_enter));
        // This question text is what the multi-step server asks this customer, and it marks the
        // question step.
        LoginSteps.assertShows(login, "What was the name of your first pet?");
        return root;
    }

    @Test
    public void thePasswordThenTheSecurityQuestionLeadToTheDashboard() throws Exception {
        View root = questionAfterPassword(Journey.openLogin(), "pokello", "Gulu!Town77");
        LoginSteps.type(root, R.id.question_cetv, "Simba");
        LoginSteps.tap(root, "Continue");
        LoginSteps.dashboardShowing("01013500310201", "650,000.00");
    }

    @Test
    public void aWrongAnswerShowsTheAppsMessage() throws Exception {
        LoginActivity login = Journey.openLogin();
        View root = questionAfterPassword(login, "pokello", "Gulu!Town77");
        LoginSteps.type(root, R.id.question_cetv, "Rex");
        LoginSteps.tap(root, "Continue");
        // A wrong answer must bring the app's own invalid-answer message, read from its resources.
        LoginSteps.dialogShowing(login.getString(R.string.error_invalid_answer));
    }

    /** An answer that comes before the loader's show has run (a fast bank) still takes the loader away. */
    @Test
    public void aLoaderHiddenBeforeItShowsDoesNotStay() throws Exception {
        LoginActivity login = Journey.openLogin();
        app.dashboard.dialogs.LoadingDialogFragment loader = app.dashboard.dialogs.LoadingDialogFragment.getInstance();
        loader.show(login.getSupportFragmentManager(), app.dashboard.dialogs.LoadingDialogFragment.TAG);
        loader.dismiss();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // show is queued on the fragment manager and dismiss is called right after; once the main
        // looper has idled, the login's decor view must be the first window Screen lists, so no
        // loader window is left above it.
        assertTrue("the loader stays over the login", Screen.windows().get(0) == login.getWindow().getDecorView());
    }
}

package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.host.Host;

/**
 * The app's start, run from its launcher activity as a person would: the splash, the login screen,
 * then the private area on the dashboard. With -Dapp.screens=DIR it also prints what each screen
 * shows and saves a picture of it there (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void splashLeadsToLoginAndTheSeedCustomerReachesTheDashboardWithHisAccounts() throws Exception {
        LoginActivity login = Journey.openLogin();
        PrivateActivity privateArea = Journey.logIn(login, "jnamukasa", "Kampala#2024");
        View root = privateArea.getWindow().getDecorView();
        boolean shown = Host.waitUntil(() -> Host.texts(root).containsAll(
                java.util.Arrays.asList("Joan Namukasa", "02013500245102", "12,000,000.00")), 20000);
        assertTrue("the dashboard shows no account: " + Host.texts(root), shown);
        Journey.show("4-dashboard", privateArea);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheLoginScreenStays() throws Exception {
        LoginActivity login = Journey.openLogin();
        Journey.typeCredentials(login, "jnamukasa", "wrong-password");
        String incorrect = login.getString(R.string.login_errorIncorrectData);
        assertTrue("the refusal is not shown", Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(incorrect), 10000));
        // the phone is turned: the login comes back from its first screen
        login.recreate();
        Screen.shows(login.getString(R.string.layout_word_on_boarding_tv));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

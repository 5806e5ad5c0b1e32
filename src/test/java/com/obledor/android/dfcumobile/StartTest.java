package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.SplashScreenActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    private static void show(String name, Activity activity) throws Exception {
        String dir = System.getProperty("app.screens");
        if (dir == null) {
            return;
        }
        System.setProperty("dfcu.server.verbose", "true");
        List<String> texts = Host.texts(activity.getWindow().getDecorView());
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        Host.picture(activity, new File(dir, name + ".png"));
    }

    private static LoginActivity openLogin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        show("1-splash", splash);
        Intent next = Host.nextStartedActivity(20000);
        assertNotNull("the splash opens no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        show("2-pre-login", login);
        login.findViewById(R.id.login_button).performClick();
        Host.waitUntil(() -> login.findViewById(R.id.username_cetv) != null, 5000);
        show("3-login", login);
        return login;
    }

    /** The login asks for the user name first, then for the password of its credential. */
    private static void typeCredentials(LoginActivity login, String alias, String password) {
        ((CustomEditTextView) login.findViewById(R.id.username_cetv)).setText(alias);
        login.findViewById(R.id.login_button).performClick();
        View passwordView = login.findViewById(R.id.password_cetv);
        assertTrue("no password asked", Host.waitUntil(() -> passwordView.isShown(), 10000));
        ((CustomEditTextView) passwordView).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void splashLeadsToLoginAndTheSeedCustomerReachesTheDashboardWithHisAccounts() throws Exception {
        LoginActivity login = openLogin();
        typeCredentials(login, "jnamukasa", "Kampala#2024");
        Intent next = Host.nextStartedActivity(20000);
        assertNotNull("the login opens no screen", next);
        assertEquals(PrivateActivity.class.getName(), next.getComponent().getClassName());
        PrivateActivity privateArea = Robolectric.buildActivity(PrivateActivity.class, next).setup().get();
        View root = privateArea.getWindow().getDecorView();
        boolean shown = Host.waitUntil(() -> Host.texts(root).containsAll(
                java.util.Arrays.asList("Joan Namukasa", "02013500245102", "12,000,000.00")), 20000);
        assertTrue("the dashboard shows no account: " + Host.texts(root), shown);
        show("4-dashboard", privateArea);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheLoginScreenStays() throws Exception {
        LoginActivity login = openLogin();
        typeCredentials(login, "jnamukasa", "wrong-password");
        String incorrect = login.getString(R.string.login_errorIncorrectData);
        assertTrue("the refusal is not shown", Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(incorrect), 10000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.SplashScreenActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import java.io.File;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.host.Host;

/** The walk from the app's launcher activity that every job starts with, as a person does it. */
final class Journey {

    private Journey() {
    }

    static void show(String name, Activity activity) throws Exception {
        String dir = System.getProperty("app.screens");
        if (dir == null) {
            return;
        }
        System.setProperty("dfcu.server.verbose", "true");
        List<String> texts = Host.texts(activity.getWindow().getDecorView());
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        Host.picture(activity, new File(dir, name + ".png"));
    }

    static LoginActivity openLogin() throws Exception {
        Host.freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        show("1-splash", splash);
        Intent next = Host.nextStartedActivity(20000);
        assertNotNull("the splash opens no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        show("2-pre-login", login);
        Screen.touch(login.findViewById(R.id.login_button));
        Host.waitUntil(() -> login.findViewById(R.id.username_cetv) != null, 5000);
        show("3-login", login);
        return login;
    }

    /** The login asks for the user name first, then for the password of its credential (a remembered user only for that). */
    static void typeCredentials(LoginActivity login, String alias, String password) {
        View usernameView = login.findViewById(R.id.username_cetv);
        View passwordView = login.findViewById(R.id.password_cetv);
        assertTrue("no login asked", Host.waitUntil(() -> usernameView.isShown() || passwordView.isShown(), 10000));
        if (usernameView.isShown()) {
            ((CustomEditTextView) usernameView).setText(alias);
            Screen.touch(login.findViewById(R.id.login_button));
        }
        assertTrue("no password asked", Host.waitUntil(() -> passwordView.isShown(), 10000));
        ((CustomEditTextView) passwordView).setText(password);
        Screen.touch(login.findViewById(R.id.login_button));
    }

    /** Logs the customer in and opens the private area that the login starts. */
    static PrivateActivity logIn(LoginActivity login, String alias, String password) {
        return privateArea(login, alias, password).get();
    }

    /** The same, as the phone holds the private area's screen: it destroys it once it finished. */
    static ActivityController<PrivateActivity> privateArea(LoginActivity login, String alias, String password) {
        typeCredentials(login, alias, password);
        Intent next = Host.nextStartedActivity(20000);
        assertNotNull("the login opens no screen", next);
        assertEquals(PrivateActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PrivateActivity.class, next).setup();
    }

    /** Logs the seed customer in; pages then open as their drawer items open them. */
    static PrivateActivity logIn() throws Exception {
        return logIn(openLogin(), "jnamukasa", "Kampala#2024");
    }

    /**
     * Opens the page as a person does: the toolbar's menu button (its back arrow first, while a page shows one),
     * then the drawer item, under its group; a page that no drawer item opens is reached from another, as its
     * router call does it.
     */
    static void openFromDrawer(PrivateActivity privateArea, String pageTag) {
        for (app.accounts.MenuEntry entry : app.ui.SessionState.getInstance().getEntries()) {
            String item = null;
            for (menu.MenuLink link : entry.getLinks() == null ? new java.util.ArrayList<menu.MenuLink>() : entry.getLinks()) {
                item = pageTag.equals(link.getGotoTag()) ? link.getTitle() : item;
            }
            if (item != null || pageTag.equals(entry.getGotoTag())) {
                openDrawer(privateArea);
                tapInDrawer(privateArea, entry.getTitle());
                if (item != null) {
                    tapInDrawer(privateArea, item);
                }
                return;
            }
        }
        app.filter.PageRouter.navigate(privateArea, pageTag, null, false);
    }

    /** Taps the toolbar's menu button (its back arrow first, while a page shows one) until the drawer slides open. */
    static void openDrawer(PrivateActivity privateArea) {
        for (int i = 0; i < 4 && !privateArea.getSlidingMenu().isMenuOpened(); i++) {
            Screen.tap(navigationButton(privateArea));
        }
        assertTrue("the menu button opens no drawer", privateArea.getSlidingMenu().isMenuOpened());
        Host.waitUntil(() -> false, 500); // the drawer slides open, its groups closed
    }

    /** The toolbar's navigation button: the menu button, or the back arrow while a page shows one. */
    static View navigationButton(android.app.Activity screen) {
        android.view.ViewGroup toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** Scrolls the open drawer, as a finger does, until the text shows, and taps it. */
    static void tapInDrawer(PrivateActivity privateArea, String text) {
        RecyclerView drawer = privateArea.getSlidingMenu().getExpandableListView();
        for (int i = 0; FormWalk.text(drawer, text) == null && i < drawer.getAdapter().getItemCount(); i++) {
            drawer.scrollToPosition(i);
            Host.waitUntil(() -> false, 50);
        }
        LoginSteps.tap(drawer, text);
    }

    /** Logs the seed customer in and opens a page of the private area, as its drawer item does. */
    static View openPage(String pageTag) throws Exception {
        return FormWalk.open(logIn(), pageTag);
    }
}

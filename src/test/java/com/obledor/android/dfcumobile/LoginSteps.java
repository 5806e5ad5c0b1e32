package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.host.Host;

/** What a person does around the login: reads and taps what a screen or dialog shows, types a password. */
final class LoginSteps {

    private LoginSteps() {
    }

    /** The dialog on top, once it shows the text; fails when none does. */
    static View dialogShowing(String text) {
        View[] found = new View[1];
        boolean shown = Host.waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            found[0] = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            return found[0] != null && Host.texts(found[0]).contains(text);
        }, 30000);
        assertTrue("no dialog shows \"" + text + "\": " + (found[0] == null ? "none" : Host.texts(found[0])), shown);
        return found[0];
    }

    /** Taps the view that shows the text (or the row holding it), once it is on screen. */
    static void tap(View root, String text) {
        View[] found = new View[1];
        assertTrue("\"" + text + "\" is not shown: " + Host.texts(root),
                Host.waitUntil(() -> (found[0] = FormWalk.text(root, text)) != null, 30000));
        Screen.touch(found[0]);
    }

    /** Taps the view with that id, once it is on screen. */
    static void press(View root, int id) {
        View[] view = new View[1];
        assertTrue("the button is not shown", Host.waitUntil(() -> (view[0] = root.findViewById(id)) != null
                && view[0].isShown(), 30000));
        Screen.touch(view[0]);
    }

    static void type(View root, int fieldId, String text) {
        View[] field = new View[1];
        assertTrue("the field is not shown", Host.waitUntil(() -> (field[0] = root.findViewById(fieldId)) != null
                && field[0].isShown(), 30000));
        ((CustomEditTextView) field[0]).setText(text);
    }

    /** The login form of the pre-login screen that a logout leads to. */
    static LoginActivity loginAfterLogout() {
        Intent next = Host.nextStartedActivity(30000);
        assertNotNull("no screen follows the logout", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Screen.touch(login.findViewById(R.id.login_button));
        return login;
    }

    /** The remembered user is asked only for the password. */
    static void typeRememberedPassword(LoginActivity login, String password) {
        View root = login.getWindow().getDecorView();
        assertTrue("the login asks for the password of the remembered user", Host.waitUntil(() ->
                login.findViewById(R.id.password_cetv) != null && login.findViewById(R.id.password_cetv).isShown()
                        && !login.findViewById(R.id.username_cetv).isShown(), 30000));
        type(root, R.id.password_cetv, password);
        Screen.touch(login.findViewById(R.id.login_button));
    }

    /** The activity the app opened next, of that class, started. */
    static <T extends Activity> T opened(Class<T> type) {
        Intent next = Host.nextStartedActivity(30000);
        assertNotNull("no screen opens", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The private area, once its dashboard shows the texts. */
    static PrivateActivity dashboardShowing(String... texts) {
        PrivateActivity privateArea = opened(PrivateActivity.class);
        assertShows(privateArea, texts);
        return privateArea;
    }

    static void assertShows(Activity activity, String... texts) {
        View root = activity.getWindow().getDecorView();
        assertTrue("the screen shows " + Host.texts(root),
                Host.waitUntil(() -> Host.texts(root).containsAll(Arrays.asList(texts)), 30000));
    }
}

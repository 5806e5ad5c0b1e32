package com.obledor.android.dfcumobile;

import static com.obledor.android.dfcumobile.PersonalDataJobsTest.customer;
import static com.obledor.android.dfcumobile.PersonalDataJobsTest.open;
import static com.obledor.android.dfcumobile.PersonalDataJobsTest.shown;
import static org.junit.Assert.assertTrue;

import com.dfcu.android.dfcumobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;
import stubs.server.Bank;

/** Widget settings from the login and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** A finger's tap on the view (for lists that read touches rather than clicks). */
    static void touch(android.view.View view) {
        android.view.View list = view;
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) {
            list = (android.view.View) list.getParent();
        }
        int[] at = new int[2];
        int[] base = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(base);
        float x = at[0] - base[0] + view.getWidth() / 2f;
        float y = at[1] - base[1] + view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Host.waitUntil(() -> false, 300);
    }

    @Test
    public void twoFavouriteWidgetsAreAddedAndListed() {
        open("widgetsPage");
        Screen.tap(shown(R.id.widget_settings_favourites_switch));
        assertTrue("no device key registered", Host.waitUntil(() -> Bank.array(customer(), "_Biometrics").size() > 0, 20000));
        Screen.tap(shown(R.id.new_widget_favourites_ll));
        Screen.shows("Private widget add favourite", "Peter Okello", "Christine Nabirye");
        for (String favourite : new String[]{"Peter Okello", "Christine Nabirye"}) {
            touch(Screen.withText(favourite));
            Screen.tap(shown(R.id.bottom_bar_add_option_ll));
        }
        Screen.tap(shown(R.id.add_widget_close));
        androidx.recyclerview.widget.RecyclerView listed = shown(R.id.widget_settings_favourites_account_list_rv);
        assertTrue(Screen.texts().toString(), Host.waitUntil(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() == 2, 20000));
        assertTrue(Screen.texts().toString(), Screen.withText(listed, "Peter Okello") != null && Screen.withText(listed, "Christine Nabirye") != null);
    }
}

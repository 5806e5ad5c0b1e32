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

    @Test
    public void favouriteWidgetsSwitchedOnRegisterTheDeviceKey() {
        open("widgetsPage");
        Screen.tap(shown(R.id.widget_settings_favourites_switch));
        assertTrue("no device key registered", Host.waitUntil(() -> Bank.array(customer(), "_Biometrics").size() > 0, 20000));
        Screen.tap(shown(R.id.new_widget_favourites_ll));
        Screen.shows("Private widget add favourite", "Peter Okello", "Christine Nabirye");
    }
}

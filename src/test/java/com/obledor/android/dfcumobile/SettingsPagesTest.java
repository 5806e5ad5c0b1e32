package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;

import com.dfcu.android.dfcumobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** The settings pages, each from the login and its drawer item to what the bank then holds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsPagesTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Logs in with the password, changes it to the new one on the page and confirms with the SMS code. */
    private static void changeAccessCode(String password, String newPassword) throws Exception {
        PaymentsWalk walk = new PaymentsWalk(Journey.logIn(Journey.openLogin(), PaymentsWalk.ALIAS, password));
        walk.navigate("changeAccessCodePage");
        walk.type(R.id.change_password_old_password_cetv, password);
        walk.type(R.id.change_password_new_password_1_cetv, newPassword);
        walk.type(R.id.change_password_new_password_2_cetv, newPassword);
        walk.tap(R.id.change_password_confirm_bt);
        walk.confirmWithSms();
        assertEquals(newPassword, Host.server().bank().customerByAlias(PaymentsWalk.ALIAS).get("Password").getAsString());
    }

    @Test
    public void theAccessCodeIsChangedTwiceEachNextLoginTakingIt() throws Exception {
        changeAccessCode("Kampala#2024", "Nile*River88");
        changeAccessCode("Nile*River88", "Kampala#2024");
    }
}

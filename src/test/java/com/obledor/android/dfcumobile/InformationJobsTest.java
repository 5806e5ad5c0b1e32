package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import com.dfcu.android.dfcumobile.R;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** Information jobs of the private area (converter, messages, branches, notifications), each from the login and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InformationJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Types the amount and presses the keyboard's done key. */
    private static void enter(int id, String text) {
        CustomEditTextView field = Screen.byId(id);
        field.setText(text);
        field.getEditTextView().onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void theConverterConvertsTwoAmountsAtTheBanksRatesAndAsksForAMissingOne() throws Exception {
        Journey.openPage("currencyConverterPage");
        Screen.shows("UGX");
        enter(R.id.amount_et, "");
        Screen.shows("Invalid number");
        enter(R.id.amount_et, "1000000");
        Screen.pick(R.id.to_currency_sp, "USD");
        Screen.shows("270.27 USD");
        Screen.pick(R.id.from_currency_sp, "EUR");
        enter(R.id.amount_et, "250");
        Screen.shows("271.96 USD");
    }
}

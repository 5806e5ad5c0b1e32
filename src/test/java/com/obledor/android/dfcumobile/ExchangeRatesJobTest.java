package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obledor.android.dfcumobile.Private.PrivateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.filter.PageRouter;
import app.host.Host;

/** Exchange rates: the page the drawer opens lists the bank's currencies with their rates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExchangeRatesJobTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void theExchangeRatesPageListsTheBanksCurrencies() throws Exception {
        PrivateActivity privateArea = Journey.logIn(Journey.openLogin(), "jnamukasa", "Kampala#2024");
        PageRouter.navigate(privateArea, "exchangeRatesPage", null, false);
        View root = privateArea.getWindow().getDecorView();
        boolean listed = Host.waitUntil(() -> Host.texts(root).containsAll(
                java.util.Arrays.asList("3,950.00", "4,100.00", "27.50", "3,750.00")), 20000);
        assertTrue("no currencies listed: " + Host.texts(root), listed);
    }
}

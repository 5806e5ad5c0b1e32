package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** Jobs of the private area, each opened from the drawer after the seed customer's login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivatePagesTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    private static void assertShows(String pageTag, String... texts) throws Exception {
        View root = Journey.openPage(pageTag);
        List<String> expected = Arrays.asList(texts);
        boolean shown = Host.waitUntil(() -> Host.texts(root).containsAll(expected), 20000);
        assertTrue(pageTag + " shows " + Host.texts(root), shown);
    }

    @Test
    public void theProductsPageListsTheCustomersAccountsWithTheirBalances() throws Exception {
        assertShows("productsListPage", "01013500245101", "4,850,000", "02013500245102", "12,000,000",
                "01023500245103", "1,250.00");
    }

    @Test
    public void theExchangeRatesPageListsTheBanksBuyingAndSellingRates() throws Exception {
        assertShows("exchangeRatesPage", "3,950.00", "4,100.00", "27.50", "3,750.00");
    }

    @Test
    public void theFaqsPageListsTheBanksQuestions() throws Exception {
        assertShows("faqsPage", "How do I reset my password?");
    }
}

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

/** Products: the products page lists the customer's accounts with their balances. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductsListJobTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void theProductsPageListsTheCustomersAccounts() throws Exception {
        PrivateActivity privateArea = Journey.logIn(Journey.openLogin(), "jnamukasa", "Kampala#2024");
        PageRouter.navigate(privateArea, "productsListPage", null, false);
        View root = privateArea.getWindow().getDecorView();
        boolean listed = Host.waitUntil(() -> Host.texts(root).containsAll(
                java.util.Arrays.asList("01013500245101", "4,850,000", "02013500245102", "12,000,000", "01023500245103", "1,250.00")), 20000);
        assertTrue("no accounts listed: " + Host.texts(root), listed);
    }
}

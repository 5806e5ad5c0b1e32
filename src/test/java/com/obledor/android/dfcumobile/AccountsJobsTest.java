package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertFalse;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.filter.PageRouter;
import app.host.Host;

/** The customer's accounts, loans and cards, each page opened as its drawer item (or the products list) opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountsJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void eachChosenLoansPaymentPlanIsListed() throws Exception {
        Journey.openPage("loanPaymentsPlanPage");
        Taps.shows("Personal loan", "1,103,017.41", "01/07/2026");
        Taps.choose("Car loan");
        Taps.shows("Car loan", "1,047,181.7", "10/09/2026");
        assertFalse(Taps.texts().contains("1,103,017.41"));
    }

    @Test
    public void theIntegratedPositionShowsTheAssetsAndLiabilitiesOfAllAccounts() throws Exception {
        Journey.openPage("velmeTorPage");
        // 4,850,000 + 12,000,000 held; 6,275,189.48 + 2,053,208.59 owed on the two loans
        Taps.shows("16,850,000", "-8,328,398.07");
    }

    @Test
    public void theListOpensTheCreditAndDebitCardsDetails() throws Exception {
        PrivateActivity area = Taps.logIn();
        PageRouter.navigate(area, "productsListPage", null, false);
        Taps.shows("List header accounts");
        Taps.scrollToEnd(R.id.customer_products_rv);
        Taps.tap("Mastercard Gold Credit");
        Taps.shows("Credit details", "5412 **** **** 7788", "3,800,000.00");

        PageRouter.navigate(area, "productsListPage", null, false);
        Taps.shows("List header accounts");
        Taps.scrollToEnd(R.id.customer_products_rv);
        Taps.tap("Visa Debit");
        Taps.shows("Debit details", "Visa Debit", "JOAN NAMUKASA", "***************2231");
    }
}

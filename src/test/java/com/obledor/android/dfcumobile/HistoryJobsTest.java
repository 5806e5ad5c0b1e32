/*
 * Drives the operations history and standing orders pages of the private area through the app's
 * screens against the stub server, and checks what each period or account choice leaves listed.
 * Each test logs in, opens its page, reads the first rows, and then narrows them by a date range
 * or an account. It then asserts that the row seen first is gone. One helper runs a page's period
 * filter, and another follows a row into its detail activity, checks that page's texts and goes
 * back.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** The operations history and the standing orders, each opened from the drawer after the login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryJobsTest {

    @BeforeClass
    public static void startServer() {
        // Started once before any test, since every login and page load in the class talks to this
        // server.
        Host.server();
    }

    /** Sets a filter dialog's period and applies it. */
    private static void filterPeriod(int fromId, int toId, String from, String to) {
        // The filter opens from the toolbar's search action, and both dates are set before apply.
        // The date picker ids differ per page: the history uses the generic filter's pickers and
        // the standing orders use their own, so the caller passes them in.
        Taps.tap(R.id.toolbar_search);
        Taps.pickDate(fromId, from);
        Taps.pickDate(toId, to);
        Taps.tap(R.id.generic_filter_dialog_apply_bt);
    }

    /** Taps the row, which opens its operation's detail page, waits until that shows the texts, and goes back. */
    static void detailShows(String row, String... texts) {
        Taps.tap(row);
        // The row's tap only hands an Intent to the system. The test checks that it targets the
        // detail page and then builds that activity from the Intent itself, since Robolectric
        // starts no activity on its own.
        Intent details = Host.nextStartedActivity(10000);
        assertEquals(GenericDetailsActivity.class.getName(), details.getComponent().getClassName());
        GenericDetailsActivity detail = Robolectric.buildActivity(GenericDetailsActivity.class, details).setup().get();
        Screen.shows(texts);
        // Back on the built detail activity ends it before the caller's next step.
        detail.onBackPressed();
    }

    @Test
    public void theHistoryListsEachPeriodsOperationsAndARowsValues() throws Exception {
        Journey.openPage("transactionsHistoryPage");
        Screen.shows("Airtime MTN 0772123456", "Executed");
        // Once the new period is applied, the transfer row must show and the airtime row seen
        // first must be gone. That proves the list was reloaded rather than added to.
        filterPeriod(R.id.generic_filter_dialog_date_start_date_picker, R.id.generic_filter_dialog_date_end_date_picker, "2026-12-01", "2026-12-08");
        Screen.shows("Transfer to Peter Okello");
        assertFalse(Screen.texts().contains("Airtime MTN 0772123456"));

        detailShows("Transfer to Peter Okello", "Beneficiary account", "01013500310201", "Beneficiary name", "Peter Okello");
    }

    @Test
    public void theStandingOrdersOfEachChosenAccountAreListed() throws Exception {
        Journey.openPage("scheduledOrdersPage");
        Screen.shows("OP911", "Active");
        // Choosing the second account swaps the list: its order OP912 shows, and the first
        // account's OP911 must no longer be listed.
        Taps.choose("01023500245103");
        Screen.shows("OP912");
        assertFalse(Screen.texts().contains("OP911"));

        // The first detail after the login: its rows come once the status colours have.
        detailShows("OP912", "Same bank account", "300.00", "USD", "From account", "Beneficiary account", "01023500627301",
                "Beneficiary name", "Kings College Budo", "Description", "School fees to Kings College Budo");
    }

    @Test
    public void aPeriodWithoutStandingOrdersShowsTheAppsMessage() throws Exception {
        Journey.openPage("scheduledOrdersPage");
        Screen.shows("OP911");
        // A period holding no standing orders makes the page show its empty message in place of
        // rows.
        filterPeriod(R.id.filter_start_date_picker, R.id.filter_end_date_picker, "2027-02-01", "2027-02-28");
        Screen.shows("There are no standing orders to show.");
    }
}

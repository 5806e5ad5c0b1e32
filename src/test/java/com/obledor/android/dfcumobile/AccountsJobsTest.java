/*
 * Drives the app's product pages in Robolectric, either after a login or by opening a page by
 * name, and checks what they show against the seeded bank data. Tests that log in reuse one
 * PrivateActivity and move between pages with Journey.openFromDrawer; others open a single page
 * with Journey.openPage. Shared helpers print seed days the way the app prints dates, fill the
 * filter dialog's date range, check that every movements row is fully laid out, and collect the
 * integrated position's two lists while scrolling them. Reading the customer's record through
 * Host.server() lets a test check that a refused action changed nothing on the server.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.Rect;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.filter.PageRouter;
import app.host.Host;
import stubs.server.Bank;

/** The customer's accounts, loans and cards, each page opened as its drawer item (or the products list) opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountsJobsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the class's tests so the server they reach is up before the first
        // login; the returned value is not kept.
        Host.server();
    }

    @Test
    public void theListHeadsEachKindAndItsTapsOpenTheSavingsLoanAndCurrentAccountPages() throws Exception {
        // One login serves the whole test: each later openFromDrawer call on this activity changes
        // the page without logging in again.
        PrivateActivity area = Journey.logIn();
        Journey.openFromDrawer(area, "productsListPage");
        Screen.shows("Accounts", "Savings");
        List<String> list = Screen.texts();
        // each header, then its count, then its first product
        assertEquals("Joan Namukasa", list.get(list.indexOf("Accounts") + 2));
        assertEquals("Joan Savings", list.get(list.indexOf("Savings") + 2));

        // Tapping a product leaves the list, so the list is opened again from the drawer before
        // each later tap.
        Taps.tap("Joan Savings");
        Screen.shows("Savings details", "My savings", "02013500245102", "Product name");
        Journey.openFromDrawer(area, "productsListPage");
        // Loans sit lower in the list than the first screenful, so the list is scrolled until both
        // texts have appeared.
        Taps.scrollShows(R.id.customer_products_rv, "Loans", "Car loan");
        list = Screen.texts();
        assertEquals("Personal loan", list.get(list.indexOf("Loans") + 2));
        Taps.tap("Car loan");
        Screen.shows("My loans", "Car loan", "07013500245105", "Currency");
        Journey.openFromDrawer(area, "productsListPage");
        Taps.tap("Joan USD");
        Screen.shows("Account details", "My accounts", "01023500245103", "Account name");
        // the list's search finds an account by part of its number
        Journey.openFromDrawer(area, "productsListPage");
        Taps.tap(R.id.toolbar_search);
        ((CustomEditTextView) Taps.find(R.id.generic_filter_dialog_string_cetv)).setText("245102");
        // The filter goes by part of the account number: 245102 matches the savings account
        // 02013500245102 but not Joan USD's 01023500245103, so Joan USD's disappearance shows the
        // filter was applied.
        Taps.tap(R.id.generic_filter_dialog_apply_bt);
        // Polls for up to 20000 ms while the list reloads; on timeout the failure message holds
        // every text then on screen.
        assertTrue(Screen.texts().toString(), Host.waitUntil(() -> !Screen.texts().contains("Joan USD"), 20000));
        Screen.shows("Joan Savings", "02013500245102");
    }

    /** A day the seed names as it stands today, as the app shows it. */
    private static String shown(String seedDay) {
        // Uses the app's dd/MM/yyyy form, so a seed day that Host.seedDay turns into 1 March 2024
        // is checked as 01/03/2024.
        return Host.seedDay(seedDay).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** Picks the seed days of a period in the page's filter and applies it. */
    private static void pickPeriod(String from, String to) {
        // Sets both pickers before tapping apply, so a single apply carries the whole period.
        Taps.tap(R.id.toolbar_search);
        Taps.pickDate(R.id.generic_filter_dialog_date_start_date_picker, from);
        Taps.pickDate(R.id.generic_filter_dialog_date_end_date_picker, to);
        Taps.tap(R.id.generic_filter_dialog_apply_bt);
    }

    /** Scrolls the movements from the top: each row's description and amount, as it comes by, lies whole inside the list and the window. */
    private static void eachRowsDescriptionAndAmountShowWhole() {
        RecyclerView list = ((SuperRecyclerView) Taps.find(R.id.product_movements_lv)).getRecyclerView();
        // Each position is scrolled to before its row is looked up, because only bound rows have a
        // view holder; idling the main looper lets the scroll and layout run first.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int id : new int[] {R.id.account_transaction_description_tv, R.id.account_transaction_amount_tv}) {
                TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
                Rect shown = new Rect();
                // getGlobalVisibleRect is false when no part of the view is on screen; when it is
                // true, the visible rectangle must also match the full size, so a 40 px tall
                // amount showing only 25 px at the list's edge fails.
                boolean whole = text.getGlobalVisibleRect(shown) && shown.width() == text.getWidth() && shown.height() == text.getHeight();
                // The message gives the text, its visible part, its full size and the list's
                // height, which is enough to tell a clipped row from a short list.
                assertTrue(text.getText() + " shows " + shown + " of " + text.getWidth() + "x" + text.getHeight() + " in a list " + list.getHeight() + " px tall", whole);
            }
        }
    }

    @Test
    public void theCurrentAccountPageShowsItsDetailsAndEachPeriodsMovements() throws Exception {
        Journey.openPage("currentAccountDetailsPage");
        Taps.scrollShows(R.id.details_adapter_ll, "UG12 BANK 0101 3500 2451 01", "Kampala Road", "4,850,000 UGX");
        Taps.tap("Movements");
        // the last six months'
        Taps.scrollShows(R.id.product_movements_lv, "Transfer to Peter Okello", "Salary December");
        eachRowsDescriptionAndAmountShowWhole();
        // A ten-day November window: its rows must appear, and the December transfer from the
        // default period must not.
        pickPeriod("2026-11-01", "2026-11-10");
        Taps.scrollShows(R.id.product_movements_lv, "Salary November", "Umeme prepaid 04215678901");
        assertFalse(Taps.listed(R.id.product_movements_lv).contains("Transfer to Peter Okello"));
    }

    @Test
    public void theSavingsPageShowsItsTermsAndEachPeriodsMovements() throws Exception {
        Journey.openPage("savingAccountDetailsPage");
        // The start and end dates are compared in the app's printed form, built from the seed days
        // by shown.
        Taps.scrollShows(R.id.details_adapter_ll, shown("2024-03-01"), shown("2027-03-01"), "4.95 %");
        Taps.tap("Movements");
        // last week's
        Screen.shows("There are no movements in this period.");
        pickPeriod("2026-11-01", "2026-11-30");
        Screen.shows("Interest November");
        // The period covers November alone, so October's interest must be absent.
        assertFalse(Taps.listed(R.id.product_movements_lv).contains("Interest October"));
        // a second period, after one with rows
        pickPeriod("2026-10-01", "2026-10-31");
        Taps.scrollShows(R.id.product_movements_lv, "Interest October", "48,000");
        eachRowsDescriptionAndAmountShowWhole();
        // Checks that the empty-state message from the first, empty period is not left on screen
        // beside the rows.
        assertFalse(Screen.texts().contains("There are no movements in this period."));
        // the movements' operations
        Taps.tap("Operations");
        // The Operations tab lists actions reachable from the savings page, and tapping Term
        // deposit opens the three-month term deposit.
        Screen.shows("Term deposit", "Home");
        Taps.tap("Term deposit");
        Screen.shows("Term deposit 3 months");
    }

    @Test
    public void theLoanPageShowsTheChosenLoansTermsAndMovements() throws Exception {
        Journey.openPage("loanDetailsPage");
        // Before any choice the page shows a loan at 18.5 %; choosing Car loan must replace the
        // rate and the date with 16 % and its own date.
        Taps.scrollShows(R.id.details_adapter_ll, "18.5 %", shown("2027-06-01"));
        Taps.choose("Car loan");
        Taps.scrollShows(R.id.details_adapter_ll, "16 %", shown("2027-02-10"));
        // the chooser shows the picked loan's balance
        assertEquals("-2,053,208.59", ((TextView) Taps.find(R.id.product_balance)).getText().toString());
        Taps.tap("Movements");
        Screen.shows("Instalment 4");
        // October holds an earlier instalment than the default period shows, here Instalment 2 of
        // 980,077.46.
        pickPeriod("2026-10-01", "2026-10-31");
        Taps.scrollShows(R.id.product_movements_lv, "Instalment 2", "980,077.46");
        eachRowsDescriptionAndAmountShowWhole();
        assertFalse(Screen.texts().contains("There are no movements in this period."));
    }

    @Test
    public void harmlessMistakesShowTheAppsMessages() throws Exception {
        PrivateActivity area = Journey.logIn();
        Journey.openFromDrawer(area, "productsListPage");
        Screen.shows("Accounts");
        Taps.tap(R.id.toolbar_search);
        ((CustomEditTextView) Taps.find(R.id.generic_filter_dialog_string_cetv)).setText("Pension");
        Taps.tap(R.id.generic_filter_dialog_apply_bt);
        Screen.shows("No data to display");

        // Counted before the share attempt so that the end of the test can check the refused
        // address sent no mail.
        int mails = Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "_SentMails").size();
        Journey.openFromDrawer(area, "currentAccountDetailsPage");
        Screen.shows("Account name");
        Taps.tap("Share");
        Taps.tap("Email");
        ((CustomEditTextView) Taps.find(R.id.input_cetv)).setText("joan.namukasa@example");
        Taps.tap(R.id.confirm_btn);
        // The app shows its own validation message for the address instead of sending.
        Screen.shows("Enter a valid email address");
        assertEquals(mails, Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "_SentMails").size());
    }

    @Test
    public void eachChosenLoansPaymentPlanIsListed() throws Exception {
        Journey.openPage("loanPaymentsPlanPage");
        Screen.shows("Personal loan", "1,103,017.41", shown("2026-07-01"));
        Taps.choose("Car loan");
        // Choosing Car loan must replace the plan: its first amount and date appear, and Personal
        // loan's 1,103,017.41 goes away.
        Screen.shows("Car loan", "1,047,181.7", shown("2026-09-10"));
        assertFalse(Screen.texts().contains("1,103,017.41"));
    }

    /** What passes by in a part's list (the assets' or the liabilities') while it is scrolled from its top to its end. */
    private static List<String> partListed(int partId) {
        // Both parts hold a list with the same id, so the lookup starts from the part's view to
        // reach the right one.
        RecyclerView list = ((SuperRecyclerView) Taps.find(partId).findViewById(R.id.financial_overview_header_list_srv)).getRecyclerView();
        List<String> seen = new ArrayList<>();
        // A part whose list has no adapter yet yields an empty list instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // After each scroll all of the part's visible texts are appended, so rows seen at
            // several positions repeat; lists only needs its run to appear once.
            seen.addAll(Host.texts(Taps.find(partId)));
        }
        return seen;
    }

    /** The part lists the rows one after the other: a type's name, title and total, then each of its products. */
    private static void lists(List<String> part, String... rows) {
        // indexOfSubList needs the rows in this exact order with nothing between them; it returns
        // -1 when they are split or missing, and that fails the assertion.
        assertTrue("expected " + Arrays.asList(rows) + ", listed " + part,
                Collections.indexOfSubList(part, Arrays.asList(rows)) >= 0);
    }

    @Test
    public void theIntegratedPositionListsEachPartsProductsByTypeAndEachTitleFoldsIt() throws Exception {
        Journey.openPage("velmeTorPage");
        // 4,850,000 + 12,000,000 + the term deposits 1,000,000 and 2,500,000 held; 6,275,189.48 + 2,053,208.59 owed on the two loans
        Screen.shows("20,350,000", "-8,328,398.07");
        List<String> assets = partListed(R.id.assets_fl);
        lists(assets, "Current accounts", "All current accounts", "4,850,000", "UGX", "01013500245101", "4,850,000", "UGX");
        // The savings total of 15,500,000 is 12,000,000 + 1,000,000 + 2,500,000: the savings
        // account and the two term deposits.
        lists(assets, "Savings accounts", "All savings accounts", "15,500,000", "UGX", "02013500245102", "12,000,000", "UGX",
                "03013500245106", "1,000,000", "UGX", "03013500245107", "2,500,000", "UGX");
        // Loans belong only to the liabilities part, so their header must not appear among the
        // assets.
        assertFalse(assets.contains("Loans"));
        List<String> liabilities = partListed(R.id.liabilities_fl);
        // The loans total of -8,328,398.07 is -6,275,189.48 + -2,053,208.59.
        lists(liabilities, "Loans", "All loans", "-8,328,398.07", "UGX", "07013500245104", "-6,275,189.48", "UGX",
                "07013500245105", "-2,053,208.59", "UGX");
        assertFalse(liabilities.contains("Current accounts"));

        // each part's title folds its list and unfolds it again
        for (String[] part : new String[][] {{"Assets", "All savings accounts"}, {"Liabilities", "All loans"}}) {
            Screen.tap(part[0]);
            assertFalse(part[0] + " folds", Screen.texts().contains(part[1]));
            Screen.tap(part[0]);
            Screen.shows(part[1]);
        }
    }

    @Test
    public void theListOpensTheCreditAndDebitCardsDetails() throws Exception {
        PrivateActivity area = Journey.logIn();
        Journey.openFromDrawer(area, "productsListPage");
        Screen.shows("Accounts");
        Taps.scrollShows(R.id.customer_products_rv, "Mastercard Gold Credit");
        Taps.tap("Mastercard Gold Credit");
        // The credit card's number is shown masked except for its first and last four digits.
        Screen.shows("Credit card details", "5412 **** **** 7788", "3,800,000.00");

        Journey.openFromDrawer(area, "productsListPage");
        Screen.shows("Accounts");
        Taps.scrollShows(R.id.customer_products_rv, "Visa Debit");
        Taps.tap("Visa Debit");
        // The debit card shows the holder's name in capitals and a number masked except for its
        // last four digits.
        Screen.shows("Debit card details", "Visa Debit", "JOAN NAMUKASA", "***************2231");
    }
}

/*
 * Robolectric tests that drive the airtime, data bundle and mobile money pages through a
 * PaymentsWalk, and check the wallet history afterwards. Each test opens a page, waits for the
 * customer's own phone to show, reads the account balance from the stub bank, fills the form, taps
 * Continue, checks the summary and confirms with the SMS code. The second operation in a test is
 * reached with navigate on the same walk, so its expected balance is measured against the same
 * starting `before` and adds up both debits. The history test reads the payment's ID from the
 * bank's records and then looks for that ID on screen.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;

import android.obledor.com.uicomponents.pickerView.PickerView;
import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.google.gson.JsonArray;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.filter.FilterDialogFragment;
import app.host.Host;
import stubs.server.Bank;

/** Airtime, data bundles, mobile money and the wallet history, each from the login and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopUpJobsTest {

    /**
     * The number each page shows as the customer's own before any input, so waiting for it also
     * waits for the page to finish loading.
     */
    private static final String OWN_PHONE = "256772123456";

    /**
     * Runs once per class before any test, so every page the tests open has the host's server to
     * talk to.
     */
    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void airtimeForTheOwnPhoneOnMtnAndAnotherOnAirtelMovesTheBalanceByEachAmount() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("airtimePaymentPage");
        walk.sees(OWN_PHONE);
        // Read only after the page has shown the own phone; both debits in this test are measured
        // from this one value.
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        walk.pick(R.id.airtime_network_sp, "MTN Uganda");
        walk.type(R.id.customer_airtime_amount_et, "15000");
        walk.tap(R.id.generic_trx_btn);
        // The summary shows the amount with two decimals, a thousands separator and the currency,
        // so "15000" typed reads "15,000.00 UGX".
        walk.sees("MTN Uganda", OWN_PHONE, "15,000.00 UGX");
        walk.confirmWithSms();
        walk.sees("15,000");
        assertEquals(before.subtract(new BigDecimal("15000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));

        walk.navigate("airtimePaymentPage");
        // Switches from the own phone to another number before that number is typed.
        walk.tap(R.id.customer_airtime_other_phone_rb);
        walk.type(R.id.customer_airtime_phone_et, "256701555444");
        walk.pick(R.id.airtime_network_sp, "Airtel Uganda");
        walk.type(R.id.customer_airtime_amount_et, "7500");
        walk.tap(R.id.generic_trx_btn);
        walk.sees("Airtel Uganda", "256701555444", "7,500.00 UGX");
        walk.confirmWithSms();
        walk.sees("7,500");
        // Debits add up from the same start: 15000 + 7500 = 22500.
        assertEquals(before.subtract(new BigDecimal("22500")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
    }

    @Test
    public void dataBundlesForTheOwnPhoneOnMtnAndAnotherOnAirtelMoveTheBalanceByEachPrice() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("databundlePaymentPage");
        walk.sees(OWN_PHONE);
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        // The pickers are set in order: network, then period, then the bundle within that period.
        walk.pick(R.id.databundle_network_sp, "MTN");
        walk.pick(R.id.databundle_periods_sp, "Daily");
        walk.pick(R.id.databundle_bundle_sp, "Daily 1GB");
        // The bundle's price appears as part of a longer text, so a partial match is used.
        walk.seesPart("2,500");
        walk.tap(R.id.generic_trx_btn);
        walk.sees("Daily 1GB", OWN_PHONE, "2,500.00 UGX");
        walk.confirmWithSms();
        walk.sees("2,500");
        assertEquals(before.subtract(new BigDecimal("2500")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));

        walk.navigate("databundlePaymentPage");
        walk.tap(R.id.customer_databundle_other_phone_rb);
        walk.type(R.id.customer_databundle_phone_et, "256701555444");
        walk.pick(R.id.databundle_network_sp, "AIRTEL");
        walk.pick(R.id.databundle_periods_sp, "Monthly");
        walk.pick(R.id.databundle_bundle_sp, "Monthly 6GB");
        walk.seesPart("35,000");
        walk.tap(R.id.generic_trx_btn);
        walk.sees("Monthly 6GB", "256701555444", "35,000.00 UGX");
        walk.confirmWithSms();
        walk.sees("35,000");
        // Debits add up from the same start: 2500 + 35000 = 37500.
        assertEquals(before.subtract(new BigDecimal("37500")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
    }

    @Test
    public void mobileMoneyShowsTheFeesAndMovesTheBalanceByTheTotal() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("mobileMoneyPage");
        walk.sees(OWN_PHONE);
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        walk.tap(R.id.customer_mobile_money_other_phone_rb);
        walk.type(R.id.customer_mobile_payment_phone_et, "256789555111");
        walk.type(R.id.customer_mobile_money_amount_et, "20000");
        walk.type(R.id.customer_mobile_money_narrative_et, "Rent share");
        // The form shows the two charges and the total before Continue: 20,000 + 500.00 + 75.00 =
        // 20,575.00.
        walk.sees("500.00", "75.00", "20,575.00");
        walk.tap(R.id.generic_trx_btn);
        // The summary names the holder of the typed number and repeats the total, charges
        // included.
        walk.sees("Ruth Achieng", "20,575.00");
        walk.confirmWithSms();
        walk.sees("20,000");
        // The account loses the total with charges, not just the 20000 typed.
        assertEquals(before.subtract(new BigDecimal("20575")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));

        walk.navigate("mobileMoneyPage");
        // No other-phone choice this time, so the payment goes to the own number, whose holder the
        // summary names.
        walk.sees(OWN_PHONE);
        walk.type(R.id.customer_mobile_money_amount_et, "250000");
        walk.type(R.id.customer_mobile_money_narrative_et, "Savings");
        // For 250000 the charges are 2,500.00 and 375.00, so the total is 252,875.00.
        walk.sees("2,500.00", "375.00", "252,875.00");
        walk.tap(R.id.generic_trx_btn);
        walk.sees("Joan Namukasa", "252,875.00");
        walk.confirmWithSms();
        walk.sees("250,000");
        // Both totals from the same start: 20575 + 252875 = 273450.
        assertEquals(before.subtract(new BigDecimal("273450")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
    }

    @Test
    public void walletHistoryListsThePaymentJustMadeAndAStatusFilterShowsOnlyItsRows() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("mobileMoneyPage");
        walk.sees(OWN_PHONE);
        walk.type(R.id.customer_mobile_money_amount_et, "30000");
        walk.type(R.id.customer_mobile_money_narrative_et, "Savings");
        walk.sees("30,575.00");
        walk.tap(R.id.generic_trx_btn);
        walk.confirmWithSms();
        walk.sees("30,000");
        // Read from the bank's records rather than from the screen, so the history is checked
        // against what the server actually stored.
        String paid = lastWalletPayment();

        walk.navigate("walletTransactionStatusPage");
        walk.sees(paid, "Completed");
        filterByStatus(walk, "Completed");
        walk.sees(paid, "Completed");
        // No completed payment is Failed, so the list falls back to its empty text.
        filterByStatus(walk, "Failed");
        walk.sees(walk.activity.getString(R.string.transactions_empty_movements));
    }

    @Test
    public void harmlessMistakesShowTheAppsOwnMessages() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("airtimePaymentPage");
        walk.sees(OWN_PHONE);
        // Airtel is picked for the own number, which the app rejects with its wrong-number
        // message.
        walk.pick(R.id.airtime_network_sp, "Airtel Uganda");
        walk.type(R.id.customer_airtime_amount_et, "5000");
        walk.tap(R.id.generic_trx_btn);
        walk.sees(walk.activity.getString(R.string.airtime_wrong_number));

        walk.navigate("mobileMoneyPage");
        walk.sees(OWN_PHONE);
        walk.type(R.id.customer_mobile_money_amount_et, "400");
        walk.type(R.id.customer_mobile_money_narrative_et, "Lunch");
        walk.tap(R.id.generic_trx_btn);
        // The message is formatted with 500 and 5000000, and the 400 typed falls below the first.
        walk.sees(walk.activity.getString(R.string.payments_mobileMoney_amount_error, "500", "5000000"));
        // The error dialog has to be closed before the form can be used again.
        Walk.closeDialog();
        walk.tap(R.id.customer_mobile_money_other_phone_rb);
        // A seven-digit number, far shorter than the twelve-digit own phone, is refused with the
        // format error.
        walk.type(R.id.customer_mobile_payment_phone_et, "2567721");
        walk.sees(walk.activity.getString(R.string.error_invalid_phone_number_format));
    }

    /** Opens the history's filter from the toolbar, picks the status and applies it. */
    private static void filterByStatus(PaymentsWalk walk, String status) {
        walk.tap(R.id.toolbar_search);
        // The filter lives in a dialog fragment, so its controls are looked up in the dialog's
        // view and not in the page's root.
        View filter = walk.dialog(FilterDialogFragment.class);
        walk.pick((PickerView) filter.findViewById(R.id.generic_filter_dialog_picker), status);
        Screen.touch(filter.findViewById(R.id.generic_filter_dialog_apply_bt));
    }

    /** The operation the bank recorded for the customer's latest wallet payment. */
    private static String lastWalletPayment() {
        // The server's bank may be changed by server threads, so it is read while holding its
        // lock.
        Bank bank = Host.server().bank();
        synchronized (bank) {
            JsonArray rows = Bank.array(bank.customerByAlias(PaymentsWalk.ALIAS), "WalletTransactions");
            // The last row of WalletTransactions is taken as the newest; if the list were empty,
            // the index would be -1 and get would throw.
            return Bank.str(rows.get(rows.size() - 1).getAsJsonObject(), "ID");
        }
    }
}

/*
 * Robolectric tests for the transfer pages: own accounts, same bank, other banks, domestic EFT,
 * international, to a phone contact, and scheduled transfers with their standing orders. Each test
 * opens a page with PaymentsWalk, reads balances from the stub bank, fills the form, checks the
 * summary, confirms with the SMS code and waits for the bank's balances to change by the expected
 * sum. Later operations in a test reuse the same walk via navigate, and their expected balances
 * add up from the first reading. Helpers here find views inside a given subtree, fill each kind of
 * form and keep an operation as a favourite. Some of these helpers are reused when a favourite's
 * Use fills the form again.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dfcu.android.dfcumobile.R;
import com.google.gson.JsonObject;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.host.DeviceContacts;
import app.host.Host;
import stubs.server.Bank;

/** Transfers, each from the login and its drawer item, with two of a person's inputs and a harmless mistake; transfers scheduled for later. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransfersJobsTest {

    /**
     * Account numbers in the stub bank. They are used both to read balances and to match the text
     * the pages show.
     */
    private static final String JOAN = PaymentsWalk.ACCOUNT;
    private static final String SAVINGS = "02013500245102";
    private static final String USD = "01023500245103";
    private static final String PETER = "01013500310201";

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** The balance of any account of the bank. */
    private static BigDecimal balance(String account) {
        Bank bank = Host.server().bank();
        synchronized (bank) {
            return Bank.money(bank.anyAccount(account), "Balance");
        }
    }

    /**
     * Depth-first search of a subtree for the first shown view with the id, checking the view
     * itself before its children, and null if there is none. The origin and destination choosers
     * contain views with the same ids, so the search has to be scoped to one chooser's frame.
     */
    private static View inside(View view, int id) {
        // Hidden copies of the id are skipped, so only a view the user could touch is returned.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = inside(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text field in the view. */
    private static android.widget.EditText field(View view) {
        // Depth-first like inside, but matched by type; the loop condition ends at once for a view
        // that is not a group.
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Own account: from the origin the page opened on, picks the destination in its chooser, types the amount and the description. */
    private static void ownTransfer(PaymentsWalk walk, String origin, String destination, String amount, String description) {
        // Checks that the origin chooser already shows the expected account and leaves it
        // unchanged; only the destination is picked. Continue is not tapped here.
        View chosen = walk.shown(R.id.chooser_frame);
        assertTrue(Host.texts(chosen).toString(), FormWalk.shows(chosen, origin));
        View chooser = walk.shown(R.id.chooser_beneficiary_account_frame);
        Screen.touch(inside(chooser, R.id.product_chooser_ll));
        Screen.tap(destination);
        walk.type(R.id.own_account_transfer_amount_et, amount);
        walk.type(R.id.own_account_transfer_description_cetv, description);
    }

    @Test
    public void ownAccountTransfersMoveBothAccountsTheUsdOneAtTheRateShown() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("ownAccountTransferPage");
        BigDecimal joan = balance(JOAN);
        BigDecimal savings = balance(SAVINGS);
        // before a pick the destination's row asks for it, and turns red when Continue finds none
        walk.sees(walk.activity.getString(R.string.transactions_select_destination_account));
        android.widget.TextView asked = (android.widget.TextView) inside(walk.shown(R.id.chooser_beneficiary_account_frame), R.id.chooser_title);
        walk.tap(R.id.own_account_transfer_confirm_bt);
        // The destination's title takes the app's error colour, compared as a resolved colour int.
        assertEquals(walk.activity.getColor(R.color.error), asked.getCurrentTextColor());
        // 9000000 is more than the origin holds, so Continue brings the app's not-enough-funds
        // message.
        ownTransfer(walk, JOAN, "Joan Savings", "9000000", "Term fees");
        walk.tap(R.id.own_account_transfer_confirm_bt);
        walk.sees(walk.activity.getString(R.string.error_amount_available));
        Walk.closeDialog();
        // Only the amount is retyped; the destination and description stay from the rejected
        // attempt.
        walk.type(R.id.own_account_transfer_amount_et, "300000");
        walk.tap(R.id.own_account_transfer_confirm_bt);
        walk.confirmWithSms();
        walk.sees("Term fees", "300,000");
        // The credit to savings may land after the summary, so the test waits for it; the origin
        // is then checked directly.
        assertTrue(Host.waitUntil(() -> balance(SAVINGS).compareTo(savings.add(new BigDecimal("300000"))) == 0, 10000));
        assertEquals(joan.subtract(new BigDecimal("300000")), balance(JOAN));

        walk.navigate("ownAccountTransferPage");
        BigDecimal usd = balance(USD);
        ownTransfer(walk, JOAN, "Joan USD", "392500", "Fees for Boston");
        walk.seesPart(" USD (");
        String shown = walk.texts().stream().filter(t -> t.contains(" USD (")).findFirst().get();
        // The line reads as "credited USD (rate)". The rate is the text between the parentheses
        // and the credited amount is the text before the first space, with commas removed. For
        // example, "100.00 USD (3,925.00)" gives rate 3925.00 and credited 100.00.
        BigDecimal rate = new BigDecimal(shown.substring(shown.indexOf('(') + 1, shown.indexOf(')')).replace(",", ""));
        BigDecimal credited = new BigDecimal(shown.substring(0, shown.indexOf(' ')).replace(",", ""));
        // BigDecimal equals also compares scale. Dividing to 2 places HALF_UP matches the two
        // decimals the line shows; in the example, 392500 / 3925.00 = 100.00.
        assertEquals(new BigDecimal("392500").divide(rate, 2, RoundingMode.HALF_UP), credited);
        walk.tap(R.id.own_account_transfer_confirm_bt);
        walk.confirmWithSms();
        walk.sees("Fees for Boston", "392,500");
        assertTrue(Host.waitUntil(() -> balance(USD).compareTo(usd.add(credited)) == 0, 10000));
        // Both transfers from the same start: 300000 + 392500 = 692500.
        assertEquals(joan.subtract(new BigDecimal("692500")), balance(JOAN));
    }

    @Test
    public void ownAccountTransferToTheUsdAccountMovesTheAmountTypedLast() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("ownAccountTransferPage");
        BigDecimal joan = balance(JOAN);
        BigDecimal usd = balance(USD);
        ownTransfer(walk, JOAN, "Joan USD", "392500", "Fees for Boston");
        walk.seesPart(" USD (");
        String shown = walk.texts().stream().filter(t -> t.contains(" USD (")).findFirst().get();
        BigDecimal rate = new BigDecimal(shown.substring(shown.indexOf('(') + 1, shown.indexOf(')')).replace(",", ""));
        // the amount typed again and Continue tapped with the cursor still in the field
        FormWalk.type(walk.root(), R.id.own_account_transfer_amount_et, "185000", false);
        walk.tap(R.id.own_account_transfer_confirm_bt);
        // The credit for the new amount is computed with the rate read for the old one, so this
        // relies on the rate staying the same.
        BigDecimal credited = new BigDecimal("185000").divide(rate, 2, RoundingMode.HALF_UP);
        // The first tap, with focus still in the field, has to update the line to the new amount
        // before the second tap goes on.
        walk.seesPart(credited.toPlainString() + " USD (");
        walk.tap(R.id.own_account_transfer_confirm_bt);
        walk.confirmWithSms();
        assertTrue(Host.waitUntil(() -> balance(JOAN).compareTo(joan.subtract(new BigDecimal("185000"))) == 0, 10000));
        // compareTo ignores scale, so 100.0 and 100.00 count as equal.
        assertEquals(0, usd.add(credited).compareTo(balance(USD)));
    }

    @Test
    public void ownAccountTransferWithTheOriginChangedAfterTheUsdDestinationAsksTheRateOnceADestinationIsPickedAgain() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("ownAccountTransferPage");
        walk.shown(R.id.chooser_frame);
        Screen.touch(inside(walk.shown(R.id.chooser_beneficiary_account_frame), R.id.product_chooser_ll));
        Screen.tap("Joan USD");
        // the origin changed to the dollar account and back, which clears the destination, then the amount typed
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Each one-second idle before a choose lets the main looper's clock move on before the
        // chooser is touched again.
        FormWalk.choose(walk.shown(R.id.chooser_frame), USD);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        FormWalk.choose(walk.shown(R.id.chooser_frame), JOAN);
        walk.type(R.id.own_account_transfer_amount_et, "392500");
        walk.type(R.id.own_account_transfer_description_cetv, "Fees for Boston");
        // The destination is picked again after the origin reset cleared it; the rate line showing
        // afterwards is the whole check.
        ownTransfer(walk, JOAN, "Joan USD", "392500", "Fees for Boston");
        walk.seesPart(" USD (");
    }

    @Test
    public void ownAccountsFromAnAccountsOperationsTransfersFromThatAccount() throws Exception {
        // Joan USD, not the customer's first account
        PaymentsWalk walk = PaymentsWalk.fromAccountOperations("Joan USD", "Own accounts");
        BigDecimal usd = balance(USD);
        BigDecimal savings = balance(SAVINGS);
        // A dollar origin, so the destination's line is in shillings and reads " UGX (" instead.
        ownTransfer(walk, USD, "Joan Savings", "40", "Dollars home");
        // the shillings credited, at the rate shown
        walk.seesPart(" UGX (");
        String shown = walk.texts().stream().filter(t -> t.contains(" UGX (")).findFirst().get();
        BigDecimal credited = new BigDecimal(shown.substring(0, shown.indexOf(' ')).replace(",", ""));
        walk.tap(R.id.own_account_transfer_confirm_bt);
        walk.confirmWithSms();
        walk.sees("Dollars home");
        assertTrue(Host.waitUntil(() -> balance(USD).compareTo(usd.subtract(new BigDecimal("40"))) == 0, 10000));
        // Savings grows by exactly the shilling amount the page showed before Continue.
        assertEquals(0, savings.add(credited).compareTo(balance(SAVINGS)));
    }

    /** Same bank: the destination account, amount and description, then the SMS code. */
    private static void sameBankTransfer(PaymentsWalk walk, String account, String amount, String description) {
        // Continue is tapped but the SMS step is not done here; callers either confirm or keep the
        // operation as a favourite, which confirms.
        walk.type(R.id.same_bank_transfer_iban_cetv, account);
        walk.type(R.id.same_bank_transfer_amount_cetv, amount);
        walk.type(R.id.same_bank_transfer_description_cetv, description);
        walk.tap(R.id.same_bank_transfer_confirm_bt);
    }

    @Test
    public void sameBankTransfersReachTheDestinationAccountsAndOneKeptAsAFavouriteIsUsedAgain() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("sameBankTransferPage");
        walk.sees(JOAN);
        BigDecimal joan = balance(JOAN);
        BigDecimal peter = balance(PETER);
        BigDecimal savings = balance(SAVINGS);
        // A partial account number the bank does not know.
        walk.type(R.id.same_bank_transfer_iban_cetv, "0101350");
        // the bank knows no such account: the app's message as the field is left
        walk.sees(walk.activity.getString(R.string.error_generic_server_error_message));
        Walk.closeDialog();
        walk.type(R.id.same_bank_transfer_amount_cetv, "80000");
        walk.type(R.id.same_bank_transfer_description_cetv, "Invoice 17");
        // Continue with that account still in the field brings the incorrect-fields warning
        // instead of a summary.
        walk.tap(R.id.same_bank_transfer_confirm_bt);
        walk.sees(walk.activity.getString(R.string.warning_incorrect_fields));
        Walk.closeDialog();
        sameBankTransfer(walk, PETER, "80000", "Invoice 17");
        // The summary shows the holder's name and the account grouped as 9, 2 and 3 digits.
        walk.sees("Peter Okello Trading Ltd-010135003 10 201");
        walk.confirmWithSms();
        walk.sees("Invoice 17", "80,000");
        assertTrue(Host.waitUntil(() -> balance(PETER).compareTo(peter.add(new BigDecimal("80000"))) == 0, 10000));

        walk.navigate("sameBankTransferPage");
        walk.sees(JOAN);
        sameBankTransfer(walk, SAVINGS, "45000", "Savings December");
        // keepAsFavourite enters the SMS code itself, so there is no confirmWithSms after it.
        keepAsFavourite(walk, "Savings box");
        walk.sees("Savings December", "45,000");
        assertTrue(Host.waitUntil(() -> balance(SAVINGS).compareTo(savings.add(new BigDecimal("45000"))) == 0, 10000));
        // Both shilling transfers from the same start: 80000 + 45000 = 125000.
        assertEquals(joan.subtract(new BigDecimal("125000")), balance(JOAN));

        // from the other current account, picked in the page's chooser
        walk.navigate("sameBankTransferPage");
        BigDecimal usd = balance(USD);
        FormWalk.chooseAccount(walk.root(), USD);
        // the destination in shillings: the page shows the rate before the amount is typed
        walk.type(R.id.same_bank_transfer_iban_cetv, PETER);
        // Before an amount is typed, the credited amount is 0.00 and the rate 3,700.00 already
        // shows.
        walk.sees("0.00 UGX (3,700.00)");
        sameBankTransfer(walk, PETER, "100", "Invoice 18");
        walk.confirmWithSms();
        walk.sees("Invoice 18");
        assertEquals(usd.subtract(new BigDecimal("100")), balance(USD));
        // Paid from the dollar account, so the shilling account stays at its earlier total.
        assertEquals(joan.subtract(new BigDecimal("125000")), balance(JOAN));

        // its detail in the history names the beneficiary and the description
        walk.navigate("transactionsHistoryPage");
        HistoryJobsTest.detailShows("Transfer to " + SAVINGS, "Beneficiary account", SAVINGS, "Description", "Savings December");

        // the favourite's Use fills the form again and pays again
        walk.navigate("customizeFavouritesPage");
        Taps.scrollShows(R.id.favourites_list, "Savings box");
        SettingsPagesTest.use(walk, "Savings box", "Beneficiary account", SAVINGS, "Description", "Savings December");
        // The amount is matched with startsWith because the refilled field may carry decimals
        // after 45000.
        assertTrue(walk.texts().toString(), Host.waitUntil(() -> SAVINGS.equals(walk.fieldText(R.id.same_bank_transfer_iban_cetv))
                && walk.fieldText(R.id.same_bank_transfer_amount_cetv).startsWith("45000"), 20000));
        walk.tap(R.id.same_bank_transfer_confirm_bt);
        walk.confirmWithSms();
        walk.sees("Savings December", "45,000");
        // Savings received the favourite's 45000 twice: 90000 in all.
        assertTrue(Host.waitUntil(() -> balance(SAVINGS).compareTo(savings.add(new BigDecimal("90000"))) == 0, 10000));
    }

    /** The customer's standing order of that amount, as the bank holds it. */
    private static JsonObject standingOrder(String amount) {
        Bank bank = Host.server().bank();
        synchronized (bank) {
            // The first order whose _Amount matches the two-decimal string. It is copied while the
            // lock is held, so the returned object does not change under the caller.
            return Bank.first(Bank.array(bank.customerByAlias(PaymentsWalk.ALIAS), "ScheduledOrders"), "_Amount", amount).deepCopy();
        }
    }

    @Test
    public void transfersScheduledForLaterMoveNoMoneyAndAreListedAmongTheStandingOrdersWhereOneIsCancelled() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("sameBankTransferPage");
        walk.sees(JOAN);
        BigDecimal joan = balance(JOAN);
        BigDecimal peter = balance(PETER);
        // once, on a later day picked in the calendar
        walk.type(R.id.same_bank_transfer_iban_cetv, PETER);
        walk.type(R.id.same_bank_transfer_amount_cetv, "70000");
        walk.type(R.id.same_bank_transfer_description_cetv, "Invoice 20");
        FormWalk.pickDate(walk.root(), R.id.schedule_transaction_date_picker, "2027-01-15");
        walk.tap(R.id.same_bank_transfer_confirm_bt);
        // The summary shows the picked day as dd/MM/yyyy after it passes through the host's
        // seedDay.
        walk.sees("Peter Okello Trading Ltd-010135003 10 201", Host.seedDay("2027-01-15").format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        walk.confirmWithSms();

        // every month from a day picked in the calendar, at a frequency the bank offers
        walk.navigate("sameBankTransferPage");
        walk.sees(JOAN);
        walk.type(R.id.same_bank_transfer_iban_cetv, PETER);
        walk.type(R.id.same_bank_transfer_amount_cetv, "55000");
        walk.type(R.id.same_bank_transfer_description_cetv, "Office rent");
        Screen.touch(walk.shown(R.id.schedule_recurrent_rb));
        walk.pick(R.id.schedule_frequency_picker, "Monthly");
        FormWalk.pickDate(walk.root(), R.id.schedule_start_date_picker, "2027-01-20");
        walk.tap(R.id.same_bank_transfer_confirm_bt);
        walk.sees("Frequency", "Monthly");
        walk.confirmWithSms();
        // Neither order moves money at once: both balances equal their readings from before the
        // orders.
        assertEquals(joan, balance(JOAN));
        assertEquals(peter, balance(PETER));

        // both among the standing orders; the monthly one opened and cancelled there
        assertTrue(Bank.str(standingOrder("70000.00"), "_NextDate").startsWith(Host.seedDay("2027-01-15").toString()));
        assertTrue(Bank.str(standingOrder("55000.00"), "_NextDate").startsWith(Host.seedDay("2027-01-20").toString()));
        String once = Bank.str(standingOrder("70000.00"), "OperationReference");
        String monthly = Bank.str(standingOrder("55000.00"), "OperationReference");
        walk.navigate("scheduledOrdersPage");
        // Both references, read from the bank, have to appear in the list, scrolled if needed.
        Taps.scrollShows(R.id.account_movements_lv, once, monthly);
        // both are transfers within the bank: none to other banks
        Taps.tap(R.id.toolbar_search);
        walk.pick((android.obledor.com.uicomponents.pickerView.PickerView) Taps.find(R.id.transfer_type_picker),
                walk.activity.getString(R.string.filter_account_search_external_transfer));
        Taps.tap(R.id.generic_filter_dialog_apply_bt);
        // Filtering for transfers to other banks leaves the list's empty text, since both orders
        // are within the bank.
        walk.sees(walk.activity.getString(R.string.scheduled_transfers_empty_list_text));
        // a period that holds only the monthly one, within the bank: its row, now the first, is the one opened
        Taps.tap(R.id.toolbar_search);
        walk.pick((android.obledor.com.uicomponents.pickerView.PickerView) Taps.find(R.id.transfer_type_picker),
                walk.activity.getString(R.string.filter_account_search_internal_transfer));
        // 18 to 25 January holds the monthly order's first date of the 20th, but not the one-off
        // on the 15th.
        Taps.pickDate(R.id.filter_start_date_picker, "2027-01-18");
        Taps.pickDate(R.id.filter_end_date_picker, "2027-01-25");
        Taps.tap(R.id.generic_filter_dialog_apply_bt);
        Taps.tap(monthly);
        // The tap only records the started intent; the details activity is built and set up from
        // that intent so its screen can be used.
        Robolectric.buildActivity(GenericDetailsActivity.class, Host.nextStartedActivity(10000)).setup();
        Screen.shows("Office rent", "55,000", walk.activity.getString(R.string.standing_orders_cancel_order));
        Screen.tap(walk.activity.getString(R.string.standing_orders_cancel_order));
        Screen.tap(walk.activity.getString(R.string.general_continue));
        assertTrue(Walk.dialogShows(walk.activity.getString(R.string.dialog_cancel_transfer_success)));
        // The cancelled monthly order now has status 4, while the one-off keeps 1.
        assertEquals("4", Bank.str(standingOrder("55000.00"), "Status"));
        assertEquals("1", Bank.str(standingOrder("70000.00"), "Status"));
    }

    /** Keeps the operation on its summary as a favourite: naming it confirms it, then the SMS code. */
    static void keepAsFavourite(PaymentsWalk walk, String name) {
        // Adds the summary's operation as a favourite. The name is typed into the first text field
        // of the first window, which has to be the naming dialog.
        walk.tap(R.id.add_to_favourite_btn);
        Screen.shows(walk.activity.getString(R.string.edit_favorite_add_name));
        field(Screen.windows().get(0)).setText(name);
        // The last SMS is recorded before OK, so the wait below needs a new code and an older one
        // cannot be entered.
        String earlier = Host.smsTo(PaymentsWalk.ALIAS);
        Screen.tap(walk.activity.getString(android.R.string.ok));
        assertTrue(Host.waitUntil(() -> FormWalk.shown(walk.root(), R.id.operation_validation_sms_cetv) != null
                && !java.util.Objects.equals(earlier, Host.smsTo(PaymentsWalk.ALIAS)), 20000));
        walk.type(R.id.operation_validation_sms_cetv, Host.smsTo(PaymentsWalk.ALIAS));
        walk.tap(R.id.confirm_btn);
    }

    /** The favourite's Use opens its form, which shows the field's text. */
    static void use(PaymentsWalk walk, String name, int field, String text, String... shows) {
        // Opens the favourites list, scrolls to the name and uses it through SettingsPagesTest. It
        // then waits, with a limit of 20000, until the given field holds the expected text.
        walk.navigate("customizeFavouritesPage");
        Taps.scrollShows(R.id.favourites_list, name);
        SettingsPagesTest.use(walk, name, shows);
        assertTrue(walk.texts().toString(), Host.waitUntil(() -> text.equals(walk.fieldText(field)), 20000));
    }

    /** An urgent transfer, or with no urgency the category picked. */
    private static void otherBankTransfer(PaymentsWalk walk, String account, String amount, String name, String address, String category) {
        walk.type(R.id.external_transfer_iban_cetv, account);
        walk.type(R.id.external_transfer_amount_cetv, amount);
        walk.type(R.id.external_transfer_description_cetv, "To " + name);
        walk.type(R.id.external_transfer_benef_name_cetv, name);
        walk.type(R.id.external_transfer_benef_address_cetv, address);
        // A null category means an urgent transfer; otherwise the non-urgent choice is made and
        // the category picked.
        if (category == null) {
            Screen.touch(walk.shown(R.id.external_transfer_urgent_yes_rb));
        } else {
            Screen.touch(walk.shown(R.id.external_transfer_urgent_no_rb));
            walk.pick(R.id.external_transfer_category_picker, category);
        }
        walk.tap(R.id.external_transfer_confirm_bt);
    }

    @Test
    public void otherBankTransfersAreDebited() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("otherBankTransferPage");
        walk.sees(JOAN);
        BigDecimal joan = balance(JOAN);
        // An empty beneficiary name brings the empty-field error.
        otherBankTransfer(walk, "30012345678", "120000", "", "Plot 4 Lira Road", null);
        walk.sees(walk.activity.getString(R.string.error_empty_field));
        otherBankTransfer(walk, "30012345678", "120000", "Grace Atim", "Plot 4 Lira Road", null);
        walk.sees("Grace Atim", "30012345678");
        walk.confirmWithSms();
        walk.sees("To Grace Atim", "120,000");
        assertTrue(Host.waitUntil(() -> balance(JOAN).compareTo(joan.subtract(new BigDecimal("120000"))) == 0, 10000));

        walk.navigate("otherBankTransferPage");
        walk.sees(JOAN);
        otherBankTransfer(walk, "4410098765", "60000", "Moses Kato", "Ntinda, Kampala", "School fees");
        keepAsFavourite(walk, "Moses fees");
        walk.sees("To Moses Kato", "60,000");
        // Both debits from the same start: 120000 + 60000 = 180000.
        assertTrue(Host.waitUntil(() -> balance(JOAN).compareTo(joan.subtract(new BigDecimal("180000"))) == 0, 10000));

        // its detail in the history names the beneficiary and the description
        walk.navigate("transactionsHistoryPage");
        HistoryJobsTest.detailShows("Transfer to 4410098765", "Beneficiary name", "Moses Kato", "Description", "To Moses Kato");

        // the favourite kept with it: its Use fills the form again
        use(walk, "Moses fees", R.id.external_transfer_iban_cetv, "4410098765", "Beneficiary name", "Moses Kato");
        // Refilling from the favourite restores the address as well as the account.
        assertEquals("Ntinda, Kampala", walk.fieldText(R.id.external_transfer_benef_address_cetv));
    }

    private static void domesticTransfer(PaymentsWalk walk, String bank, String account, String name, String amount) {
        walk.sees(JOAN);
        walk.pick(R.id.transfer_options_sp, "EFT");
        // A null bank leaves the bank picker as the page set it.
        if (bank != null) {
            walk.pick(R.id.eft_bank_name_options_sp, bank);
        }
        walk.type(R.id.external_transfer_iban_et, account);
        walk.type(R.id.external_transfer_benef_name_et, name);
        walk.type(R.id.external_transfer_amount_et, amount);
        walk.type(R.id.external_transfer_narrative_et, "Rent for " + name);
        walk.tap(R.id.generic_trx_btn);
    }

    @Test
    public void domesticTransfersGoToThePickedBanks() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("domesticTransferPage");
        BigDecimal joan = balance(JOAN);
        domesticTransfer(walk, null, "9030005678123", "Moses Kato", "250000");
        walk.sees(walk.activity.getString(R.string.error_no_beneficiary_bank));
        Walk.closeDialog();
        // The page is opened afresh rather than the failed form being corrected.
        walk.navigate("domesticTransferPage");
        domesticTransfer(walk, "Stanbic Bank Uganda", "9030005678123", "Moses Kato", "250000");
        walk.sees("Stanbic Bank Uganda", "Moses Kato");
        walk.confirmWithSms();
        walk.sees("Rent for Moses Kato", "250,000");
        assertTrue(Host.waitUntil(() -> balance(JOAN).compareTo(joan.subtract(new BigDecimal("250000"))) == 0, 10000));

        walk.navigate("domesticTransferPage");
        domesticTransfer(walk, "Centenary Bank", "3100045566", "Grace Atim", "90000");
        walk.sees("Centenary Bank", "Grace Atim");
        keepAsFavourite(walk, "Grace rent");
        walk.sees("Rent for Grace Atim", "90,000");
        // 250000 + 90000 = 340000, and the favourite's second payment at 709 makes 430000.
        assertTrue(Host.waitUntil(() -> balance(JOAN).compareTo(joan.subtract(new BigDecimal("340000"))) == 0, 10000));

        // the favourite's Use fills the form again and pays again
        use(walk, "Grace rent", R.id.external_transfer_iban_et, "3100045566", "Beneficiary name", "Grace Atim");
        walk.tap(R.id.generic_trx_btn);
        walk.sees("Centenary Bank", "Grace Atim");
        walk.confirmWithSms();
        walk.sees("Rent for Grace Atim", "90,000");
        assertTrue(Host.waitUntil(() -> balance(JOAN).compareTo(joan.subtract(new BigDecimal("430000"))) == 0, 10000));

        // the favourite's form closed with the toolbar's close icon keeps none of its bank
        use(walk, "Grace rent", R.id.external_transfer_iban_et, "3100045566", "Beneficiary name", "Grace Atim");
        // Closing the favourite's form and filling it with no bank picked must bring the no-bank
        // error, so the favourite's bank did not carry over.
        walk.tap(R.id.toolbar_close);
        domesticTransfer(walk, null, "9030005678123", "Moses Kato", "250000");
        walk.sees(walk.activity.getString(R.string.error_no_beneficiary_bank));
    }

    private static void internationalTransfer(PaymentsWalk walk, String country, String currency, String bearer,
                                              String account, String swift, String name, String amount) {
        walk.sees(JOAN);
        walk.pick(R.id.international_transfer_countries_sp, country);
        walk.pick(R.id.international_transfer_currency_sp, currency);
        if (bearer != null) {
            walk.pick(R.id.transfer_charge_bearer_sp, bearer);
        }
        walk.type(R.id.external_transfer_iban_et, account);
        walk.type(R.id.external_transfer_swift_et, swift);
        walk.type(R.id.external_transfer_benef_name_et, name);
        walk.type(R.id.external_transfer_benef_bank_name_et, "Bank of " + name);
        walk.type(R.id.external_transfer_benef_address_et, "12 Main Street");
        walk.type(R.id.rtgs_east_africa_transfer_address_1_et, "Plot 9 Kampala Road");
        walk.type(R.id.rtgs_east_africa_transfer_address_2_et, "Nakasero");
        walk.type(R.id.rtgs_east_africa_transfer_address_3_et, "Kampala");
        walk.type(R.id.external_transfer_amount_et, amount);
        walk.type(R.id.external_transfer_description_et, "Tuition for " + name);
        continueWithRate(walk, currency);
    }

    /** A confirmation without the rate into the target currency asks it; the next one goes on. */
    private static void continueWithRate(PaymentsWalk walk, String currency) {
        // Waits for the three-letter code at the start of the currency, such as "USD" from "USD -
        // US Dollar", so the currency passed needs at least three characters. A second Continue is
        // tapped only if neither the confirm button nor a showing dialog has appeared; an error
        // dialog therefore stops the second tap.
        walk.tap(R.id.generic_trx_btn);
        walk.seesPart(currency.substring(0, 3));
        Dialog alert = ShadowDialog.getLatestDialog();
        if (Screen.byId(R.id.confirm_btn) == null && (alert == null || !alert.isShowing())) {
            walk.tap(R.id.generic_trx_btn);
        }
    }

    @Test
    public void internationalTransfersAreDebitedInTheAccountsCurrency() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("internationalTransfersPage");
        BigDecimal joan = balance(JOAN);
        internationalTransfer(walk, "Kenya", "USD - US Dollar", null, "KE0012345678901", "KCBLKENX", "Amina Wanjiru", "500000");
        // No bearer was picked, so Continue brings the bearer error instead of a summary.
        walk.sees(walk.activity.getString(R.string.error_no_charge_bearer));
        Walk.closeDialog();
        walk.pick(R.id.transfer_charge_bearer_sp, "Charges shared (SHA)");
        // With the rate already fetched on the first attempt, a single Continue reaches the
        // summary.
        walk.tap(R.id.generic_trx_btn);
        walk.sees("Kenya", "Charges shared (SHA)");
        walk.confirmWithSms();
        walk.sees("Tuition for Amina Wanjiru", "500,000");
        assertTrue(Host.waitUntil(() -> balance(JOAN).compareTo(joan.subtract(new BigDecimal("500000"))) == 0, 10000));

        walk.navigate("internationalTransfersPage");
        internationalTransfer(walk, "Germany", "EUR - Euro", "Charges paid by me (OUR)", "DE89370400440532013000",
                "COBADEFF", "Lukas Becker", "800000");
        walk.sees("Germany", "Charges paid by me (OUR)");
        keepAsFavourite(walk, "Lukas tuition");
        walk.sees("Tuition for Lukas Becker", "800,000");
        // Debits from the same start: 500000 + 800000 = 1300000, and the favourite's second
        // payment at 780 makes 2100000.
        assertTrue(Host.waitUntil(() -> balance(JOAN).compareTo(joan.subtract(new BigDecimal("1300000"))) == 0, 10000));

        // the favourite's Use fills the form again and pays again
        use(walk, "Lukas tuition", R.id.external_transfer_iban_et, "DE89370400440532013000", "Beneficiary name", "Lukas Becker");
        // the rate line reads as when the amount and currency are typed: the server's rate, no negotiated one
        walk.sees("198.76 EUR (4,025.00)");
        assertEquals("", walk.<android.widget.TextView>shown(R.id.rate_tv).getText().toString());
        continueWithRate(walk, "EUR");
        walk.sees("Germany", "Charges paid by me (OUR)");
        walk.confirmWithSms();
        walk.sees("Tuition for Lukas Becker", "800,000");
        assertTrue(Host.waitUntil(() -> balance(JOAN).compareTo(joan.subtract(new BigDecimal("2100000"))) == 0, 10000));
    }

    @Test
    public void anInternationalTransferGoesWithTheAmountEditedAfterItsRate() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("internationalTransfersPage");
        BigDecimal joan = balance(JOAN);
        internationalTransfer(walk, "Kenya", "USD - US Dollar", null, "KE0012345678901", "KCBLKENX", "Amina Wanjiru", "500000");
        // Closes the no-bearer error that the first Continue raised.
        Walk.closeDialog();
        walk.pick(R.id.transfer_charge_bearer_sp, "Charges shared (SHA)");
        // the amount is changed and Continue tapped while the field still has the focus
        android.widget.EditText amount = walk.<android.obledor.com.uicomponents.customEditTextView.CustomEditTextView>shown(R.id.external_transfer_amount_et).getEditTextView();
        amount.requestFocus();
        amount.setText("600000");
        continueWithRate(walk, "USD");
        walk.confirmWithSms();
        walk.sees("Tuition for Amina Wanjiru", "600,000");
        // The account loses the 600000 typed last, not the 500000 that was first quoted.
        assertTrue(Host.waitUntil(() -> balance(JOAN).compareTo(joan.subtract(new BigDecimal("600000"))) == 0, 10000));
    }

    private static void phoneTransfer(PaymentsWalk walk, String amount, String description) {
        // The list has to show the contact who can receive phone transfers and leave out the one
        // who cannot.
        walk.sees("Peter Okello");
        assertFalse("a contact who receives no transfers to a phone is listed", walk.texts().contains("Sarah Nakato"));
        Screen.tap("Peter Okello");
        walk.type(R.id.social_banking_transfer_amount_cetv, amount);
        walk.type(R.id.social_banking_transfer_description_cetv, description);
        walk.tap(R.id.social_banking_transfer_confirm_bt);
    }

    @Test
    public void phoneTransfersListTheSubscribersAmongTheContactsAndReachThem() throws Exception {
        // The device's contacts and both permissions have to be in place before the page opens and
        // reads the contacts.
        DeviceContacts.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        PaymentsWalk walk = PaymentsWalk.open("garlaNixTransferPage");
        BigDecimal peter = balance(PETER);
        // An empty amount brings the invalid-amount message.
        phoneTransfer(walk, "", "Lunch refund");
        walk.sees(walk.activity.getString(R.string.error_invalid_amount));
        Walk.closeDialog();
        // Only the amount is typed again; the contact and description stay from the rejected
        // attempt.
        walk.type(R.id.social_banking_transfer_amount_cetv, "40000");
        walk.tap(R.id.social_banking_transfer_confirm_bt);
        walk.confirmWithSms();
        walk.sees("Peter Okello", "40,000");
        assertTrue(Host.waitUntil(() -> balance(PETER).compareTo(peter.add(new BigDecimal("40000"))) == 0, 10000));

        walk.navigate("garlaNixTransferPage");
        phoneTransfer(walk, "15000", "Taxi fare");
        walk.confirmWithSms();
        walk.sees("Peter Okello", "15,000");
        // Both transfers to the same contact: 40000 + 15000 = 55000.
        assertTrue(Host.waitUntil(() -> balance(PETER).compareTo(peter.add(new BigDecimal("55000"))) == 0, 10000));
    }
}

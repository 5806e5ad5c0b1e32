package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.pickerView.PickerView;
import android.view.View;

import com.dfcu.android.dfcumobile.R;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.filter.FilterDialogFragment;
import app.host.Host;
import stubs.server.Bank;

/**
 * The transactions cart: a transfer, a bill and airtime added from their pages' confirmation, listed in the cart, opened there filled, an edit saved in place of its item,
 * deleted together; items ordered by amount, paid together, one refused by the bank, one swiped aside and deleted. Each walk leaves the cart as it found it: empty.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartJobsTest {

    private static final String SAVINGS = "02013500245102";

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void aTransferABillAndAirtimeAddedToTheCartAreListedUnpaidAndAnEditReplacesItsItem() throws Exception {
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        PaymentsWalk walk = PaymentsWalk.open("ownAccountTransferPage");
        walk.sees("Own account", "01013500245101");
        // a person looks at the page a moment before tapping (the chooser ignores taps within a
        // second of the phone's start, where the host's clock begins)
        Host.waitUntil(() -> false, 1000);
        Screen.tap(walk.shown(R.id.chooser_beneficiary_account_frame).findViewById(R.id.product_chooser_ll));
        Screen.tap("02013500245102");
        walk.type(R.id.own_account_transfer_amount_et, "150000");
        walk.type(R.id.own_account_transfer_description_cetv, "Savings top-up");
        walk.tap(R.id.own_account_transfer_confirm_bt);
        walk.sees("150,000.00 UGX");
        assertFalse("a new operation offers Save changes", walk.texts().contains("Save changes"));
        walk.tap(R.id.add_to_cart_btn);
        walk.sees("Success", "Savings top-up");
        walk.navigate("umemePaymentPage");
        walk.type(R.id.customer_reference_et, "04215678901");
        walk.type(R.id.customer_phone_et, "256772123456");
        walk.sees("Joan Namukasa", "PREPAID");
        walk.pick(R.id.payment_types_sp, "Yaka prepaid");
        walk.pick(R.id.payment_options_sp, "Pay another amount");
        walk.type(R.id.amount_et, "40000");
        walk.tap(R.id.generic_trx_btn);
        walk.sees("04215678901", "40,000.00 UGX");
        walk.tap(R.id.add_to_cart_btn);
        walk.sees("Success", "04215678901");
        walk.navigate("transactionCartPage");
        walk.sees("2 transactions in the cart", "Savings top-up", "150,000", "Electricity 04215678901", "40,000");
        assertEquals(2, Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "Cart").size());
        assertEquals(before, PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
        // a tap on an item opens its form filled, to edit it
        Screen.tap("Savings top-up");
        assertTrue(walk.texts().toString(), Host.waitUntil(() -> "150000".equals(walk.fieldText(R.id.own_account_transfer_amount_et))
                && "Savings top-up".equals(walk.fieldText(R.id.own_account_transfer_description_cetv)), 20000));
        walk.sees("Joan Savings", "02013500245102");
        // changed and saved, the item holds the new amount, and the cart holds no more items
        walk.type(R.id.own_account_transfer_amount_et, "175000");
        walk.tap(R.id.own_account_transfer_confirm_bt);
        walk.sees("175,000.00 UGX");
        walk.tap(R.id.save_to_cart_btn);
        walk.sees("Success");
        walk.navigate("transactionCartPage");
        walk.sees("2 transactions in the cart", "175,000", "40,000");
        JsonArray cart = Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "Cart");
        assertEquals(cart.toString(), 2, cart.size());
        assertTrue(cart.toString(), cart.toString().contains("\"TransactionValue\":175000"));
        // an airtime payment added to the cart opens filled, with no alert over it
        walk.navigate("airtimePaymentPage");
        walk.sees("256772123456");
        walk.pick(R.id.airtime_network_sp, "MTN Uganda");
        walk.type(R.id.customer_airtime_amount_et, "12000");
        walk.tap(R.id.generic_trx_btn);
        walk.sees("MTN Uganda", "12,000.00 UGX");
        walk.tap(R.id.add_to_cart_btn);
        walk.sees("Success");
        walk.navigate("transactionCartPage");
        Screen.tap("12,000");
        assertTrue(walk.texts().toString(), Host.waitUntil(() -> "12000".equals(walk.fieldText(R.id.customer_airtime_amount_et)), 20000));
        walk.sees("MTN Uganda", "256772123456");
        assertNull("an alert is shown: " + Screen.texts(), Screen.withText("Retry"));
        walk.navigate("transactionCartPage");
        walk.sees("3 transactions in the cart");
        Taps.listed(R.id.transactions_list); // down to the list's end, where its buttons are
        Screen.tap("Select all");
        List<View> delete = Screen.allById(R.id.delete_all_selected_btn);
        assertTrue("Delete all selected is not offered", delete.get(delete.size() - 1).isEnabled());
        Screen.tap(delete.get(delete.size() - 1));
        Screen.shows("Delete selected transactions");
        Screen.tap("Yes, delete");
        Screen.shows("3 transactions were deleted.", "0 transactions in the cart");
        assertEquals(0, Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "Cart").size());
    }

    @Test
    public void twoItemsOrderedByHighestAmountAndPaidTogetherReadSuccessLeaveTheCartAndMoveTheBalances() throws Exception {
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        BigDecimal savings = PaymentsWalk.balance(SAVINGS);
        PaymentsWalk walk = PaymentsWalk.open("umemePaymentPage");
        billToCart(walk, "40000");
        transferToCart(walk, "150000", "Rent savings");
        walk.navigate("transactionCartPage");
        walk.sees("2 transactions in the cart", "150,000", "40,000");
        // ordered by the highest amount, the transfer added last is listed first
        walk.tap(R.id.toolbar_search);
        View filter = walk.dialog(FilterDialogFragment.class);
        walk.pick((PickerView) filter.findViewById(R.id.generic_filter_dialog_picker), "Highest amount");
        Screen.touch(filter.findViewById(R.id.generic_filter_dialog_apply_bt));
        assertTrue(walk.texts().toString(), Host.waitUntil(() -> walk.texts().indexOf("150,000") >= 0
                && walk.texts().indexOf("150,000") < walk.texts().indexOf("40,000"), 20000));
        tick("Rent savings");
        tick("Electricity 04215678901");
        payTicked(walk);
        walk.sees("Status - Success");
        assertEquals(walk.texts().toString(), 2, walk.texts().stream().filter("Status - Success"::equals).count());
        assertEquals(before.subtract(new BigDecimal("190000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
        assertEquals(savings.add(new BigDecimal("150000")), PaymentsWalk.balance(SAVINGS));
        assertEquals(0, Bank.array(Host.server().bank().customerByAlias(PaymentsWalk.ALIAS), "Cart").size());
        walk.navigate("transactionCartPage");
        walk.sees("0 transactions in the cart");
    }

    @Test
    public void ofTwoItemsTogetherOverTheBalanceOneReadsFailedStaysInTheCartAndASwipeDeletesIt() throws Exception {
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        BigDecimal savings = PaymentsWalk.balance(SAVINGS);
        // each within the balance, together over it: the bank refuses the one it runs second
        String part = before.multiply(new BigDecimal("0.6")).setScale(-3, RoundingMode.DOWN).toPlainString();
        PaymentsWalk walk = new PaymentsWalk(Journey.logIn());
        transferToCart(walk, part, "School fees");
        transferToCart(walk, part, "Car repair");
        walk.navigate("transactionCartPage");
        walk.sees("2 transactions in the cart");
        tick("School fees");
        tick("Car repair");
        payTicked(walk);
        walk.sees("Status - Success", "Status - Failed");
        assertEquals(before.subtract(new BigDecimal(part)), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
        assertEquals(savings.add(new BigDecimal(part)), PaymentsWalk.balance(SAVINGS));
        JsonArray cart = Bank.array(Host.server().bank().customerByAlias(PaymentsWalk.ALIAS), "Cart");
        assertEquals(cart.toString(), 1, cart.size());
        // the refused item stays in the cart; swiped aside, its Delete removes it from the page
        String refused = Bank.str(cart.get(0).getAsJsonObject(), "TransactionDescription");
        walk.navigate("transactionCartPage");
        walk.sees("1 transaction in the cart", refused);
        View row = row(refused);
        Screen.swipeLeft(row);
        Screen.tap(((View) row.getParent()).findViewById(R.id.cart_list_item_delete_button));
        Screen.tap("Yes, delete");
        Screen.shows("1 transaction was deleted.", "0 transactions in the cart");
        assertFalse(Screen.texts().toString(), Screen.texts().contains(refused));
        assertEquals(0, Bank.array(Host.server().bank().customerByAlias(PaymentsWalk.ALIAS), "Cart").size());
    }

    /** Puts the Umeme bill of 04215678901 in the cart, from its confirmation (the bill page open). */
    private static void billToCart(PaymentsWalk walk, String amount) {
        walk.type(R.id.customer_reference_et, "04215678901");
        walk.type(R.id.customer_phone_et, "256772123456");
        walk.sees("Joan Namukasa", "PREPAID");
        walk.pick(R.id.payment_types_sp, "Yaka prepaid");
        walk.pick(R.id.payment_options_sp, "Pay another amount");
        walk.type(R.id.amount_et, amount);
        walk.tap(R.id.generic_trx_btn);
        walk.tap(R.id.add_to_cart_btn);
        walk.sees("Success", "04215678901");
    }

    /** Puts a transfer from the current account to the savings account in the cart, from its confirmation. */
    private static void transferToCart(PaymentsWalk walk, String amount, String description) {
        walk.navigate("ownAccountTransferPage");
        walk.sees("Own account", PaymentsWalk.ACCOUNT);
        Host.waitUntil(() -> false, 1000); // the chooser ignores taps within a second of the last
        Screen.tap(walk.shown(R.id.chooser_beneficiary_account_frame).findViewById(R.id.product_chooser_ll));
        Screen.tap(SAVINGS);
        walk.type(R.id.own_account_transfer_amount_et, amount);
        walk.type(R.id.own_account_transfer_description_cetv, description);
        walk.tap(R.id.own_account_transfer_confirm_bt);
        walk.tap(R.id.add_to_cart_btn);
        walk.sees("Success", description);
    }

    /** Ticks the cart row that reads the text. */
    private static void tick(String text) {
        Screen.tap(row(text).findViewById(R.id.operation_check_cb));
    }

    /** The cart row (its surface, over its Delete and Edit) that reads the text. */
    private static View row(String text) {
        View row = Screen.scrollTo(text);
        while (row.getId() != R.id.main_layout) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Executes the ticked items: the summary confirmed and the SMS code the phone received typed. */
    private static void payTicked(PaymentsWalk walk) {
        Taps.listed(R.id.transactions_list); // down to the list's end, where its buttons are
        List<View> execute = Screen.allById(R.id.execute_all_selected_btn);
        Screen.tap(execute.get(execute.size() - 1));
        FormWalk.confirmWithSms(walk.root());
    }
}

/*
 * Pays four kinds of utility bill through PaymentsWalk as a customer would: open a page, fill its
 * pickers and fields, tap pay, confirm by SMS, then check the receipt and the account balance.
 * Each test reads the balance once into before, and checks each later balance as before minus the
 * running total paid so far, so the amounts in the asserts must add up across the payments in that
 * test. Where the full bill is paid, the bill is first read with PaymentsWalk.bill, so the check
 * follows whatever figure that returns.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.pickerView.PickerView;

import com.dfcu.android.dfcumobile.R;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** The DStv, Umeme, UEDCL and NWSC bills, each paid from the login and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilityPaymentsTest {

    /**
     * Labels of the payment-option picker: TOTAL pays the amount shown, and OTHER is followed by
     * typing into an amount field.
     */
    private static final String TOTAL = "Pay the total";
    private static final String OTHER = "Pay another amount";

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class, and every test here depends on it.
        Host.server();
    }

    @Test
    public void dstvPaysCompactInFullAndPremiumInPart() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("dstvPaymentPage");
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        walk.pick(R.id.business_unit_sp, "DStv");
        walk.type(R.id.device_identifier_et, "7023456789");
        // The subscriber's name must appear for this device number before a product is picked.
        walk.sees("Joan", "Namukasa");
        walk.pick(R.id.products_sp, "DStv Compact");
        walk.pick(R.id.payment_options_sp, TOTAL);
        walk.tap(R.id.generic_trx_btn);
        walk.sees("DStv Compact", "95,000.00 UGX");
        walk.confirmWithSms();
        walk.sees("95,000");
        assertEquals(before.subtract(new BigDecimal("95000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));

        // The second payment starts from the page again and fills every field anew.
        walk.navigate("dstvPaymentPage");
        walk.pick(R.id.business_unit_sp, "DStv");
        walk.type(R.id.device_identifier_et, "7023456789");
        walk.sees("Joan", "Namukasa");
        walk.pick(R.id.products_sp, "DStv Premium");
        walk.pick(R.id.payment_options_sp, OTHER);
        walk.type(R.id.amount_et, "50000");
        walk.tap(R.id.generic_trx_btn);
        walk.sees("DStv Premium");
        walk.confirmWithSms();
        walk.sees("50,000");
        // 145000 is the 95000 paid in full plus the 50000 part payment.
        assertEquals(before.subtract(new BigDecimal("145000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
    }

    @Test
    public void umemeGivesAPrepaidMetersTokenAndPaysAPostpaidBillInFull() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("umemePaymentPage");
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        walk.type(R.id.customer_reference_et, "04215678901");
        walk.type(R.id.customer_phone_et, "256772123456");
        walk.sees("Joan Namukasa", "PREPAID");
        walk.pick(R.id.payment_types_sp, "Yaka prepaid");
        walk.pick(R.id.payment_options_sp, OTHER);
        walk.type(R.id.amount_et, "40000");
        walk.tap(R.id.generic_trx_btn);
        walk.sees("04215678901", "40,000.00 UGX");
        // The prepaid payment is kept as a favourite here, and the last part of the test uses it
        // again.
        TransfersJobsTest.keepAsFavourite(walk, "Home meter");
        String token = walk.after(walk.activity.getString(R.string.main_menu_payments_prepaid_token));
        // The token read after the prepaid-token label must be exactly 20 digits, and a missing
        // token fails the assert.
        assertTrue("token " + token, token != null && token.matches("\\d{20}"));
        assertEquals(before.subtract(new BigDecimal("40000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));

        // Read before paying, so the TOTAL payment can be checked against this figure and the bill
        // checked as zero afterwards.
        BigDecimal bill = PaymentsWalk.bill("umeme", "Ref", "200345678", "Balance");
        walk.navigate("umemePaymentPage");
        walk.type(R.id.customer_reference_et, "200345678");
        walk.type(R.id.customer_phone_et, "256701987654");
        walk.sees("Okello Trading", "POSTPAID");
        walk.pick(R.id.payment_types_sp, "Postpaid bill");
        walk.pick(R.id.payment_options_sp, TOTAL);
        walk.tap(R.id.generic_trx_btn);
        walk.sees("200345678");
        walk.confirmWithSms();
        walk.after(walk.activity.getString(R.string.main_menu_payments_receipt_number));
        // Both payments so far: 40000 for the prepaid token plus the postpaid bill.
        assertEquals(before.subtract(new BigDecimal("40000")).subtract(bill), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
        assertEquals(0, PaymentsWalk.bill("umeme", "Ref", "200345678", "Balance").signum());

        // the favourite's Use fills the form; with no payment option picked the picker turns red
        TransfersJobsTest.use(walk, "Home meter", R.id.customer_phone_et, "256772123456", "Meter number", "04215678901");
        // Tapping pay with no payment option picked is expected to mark the picker as an error.
        walk.tap(R.id.generic_trx_btn);
        PickerView options = walk.shown(R.id.payment_options_sp);
        // Drawables from one resource share a ConstantState, so comparing those shows the error
        // background is set even though getDrawable returns a new object.
        assertEquals(walk.activity.getDrawable(R.drawable.shape_edittext_normal_error).getConstantState(),
                options.mainLayout.getBackground().getConstantState());
        walk.pick(R.id.payment_options_sp, OTHER);
        walk.type(R.id.amount_et, "27500");
        walk.tap(R.id.generic_trx_btn);
        walk.sees("04215678901", "27,500.00 UGX");
        walk.confirmWithSms();
        walk.after(walk.activity.getString(R.string.main_menu_payments_prepaid_token));
        // 67500 is the earlier 40000 plus the 27500 paid through the favourite.
        assertEquals(before.subtract(new BigDecimal("67500")).subtract(bill), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
    }

    @Test
    public void uedclPaysAMeterInFullAndThenAnotherValue() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("uedclPaymentPage");
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        walk.type(R.id.transaction_number_et, "UE1002003");
        walk.type(R.id.uedcl_phone_number_et, "256772123456");
        // the bill lookup starts once the type is picked after the meter and phone
        walk.pick(R.id.uedcl_payment_type_sp, "Prepaid");
        // 5,000.00 UGX is the bill shown, and it is what TOTAL pays below.
        walk.sees("Sarah Nakato", "Mukono", "5,000.00 UGX");
        // UEDCL's payment options use their own picker and amount field ids, not the
        // payment_options_sp and amount_et of the other pages.
        walk.pick(R.id.albenia_pay_off_payment_options_pv, TOTAL);
        walk.tap(R.id.generic_trx_btn);
        walk.sees("UE1002003", "5,000.00 UGX");
        walk.confirmWithSms();
        walk.sees("5,000");
        assertEquals(before.subtract(new BigDecimal("5000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));

        walk.navigate("uedclPaymentPage");
        walk.type(R.id.transaction_number_et, "UE1002003");
        walk.type(R.id.uedcl_phone_number_et, "256772123456");
        walk.pick(R.id.uedcl_payment_type_sp, "Prepaid");
        walk.sees("Sarah Nakato");
        walk.pick(R.id.albenia_pay_off_payment_options_pv, OTHER);
        walk.type(R.id.albenia_pay_off_amount_cetv, "20000");
        walk.tap(R.id.generic_trx_btn);
        walk.sees("UE1002003", "20,000.00 UGX");
        walk.confirmWithSms();
        walk.sees("20,000");
        // 25000 is the 5000 paid in full plus the 20000 paid next.
        assertEquals(before.subtract(new BigDecimal("25000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
    }

    @Test
    public void nwscPaysKampalaInFullAndJinjaInPartAndJinjasBillGoesDown() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("nwscPaymentPage");
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        // Read before paying, so the page's figure and the debit are compared with it.
        BigDecimal kampala = PaymentsWalk.bill("nwsc", "Ref", "2145678", "OutstandingBalance");
        walk.pick(R.id.supply_areas_sp, "Kampala");
        walk.type(R.id.customer_phone_et, "256772123456");
        walk.type(R.id.customer_reference_et, "2145678");
        // The page shows the bill in plain form without grouping, so toPlainString is used to
        // build the expected text.
        walk.sees("Joan Namukasa", kampala.toPlainString() + " UGX");
        walk.pick(R.id.payment_options_sp, TOTAL);
        walk.tap(R.id.generic_trx_btn);
        walk.confirmWithSms();
        // The receipt shows the amount with thousands grouping and no decimals, so a bill of
        // 123456.00 is looked for as the part 123,456.
        walk.seesPart(String.format("%,d", kampala.intValue()));
        assertEquals(before.subtract(kampala), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));

        // Read before the part payment, so the later check can subtract the 100000 from it.
        BigDecimal jinja = PaymentsWalk.bill("nwsc", "Ref", "3012345", "OutstandingBalance");
        walk.navigate("nwscPaymentPage");
        walk.pick(R.id.supply_areas_sp, "Jinja");
        walk.type(R.id.customer_phone_et, "256701987654");
        walk.type(R.id.customer_reference_et, "3012345");
        walk.sees("Okello Trading", jinja.toPlainString() + " UGX");
        walk.pick(R.id.payment_options_sp, OTHER);
        walk.type(R.id.amount_et, "100000");
        walk.tap(R.id.generic_trx_btn);
        walk.confirmWithSms();
        walk.sees("100,000");
        assertEquals(before.subtract(kampala).subtract(new BigDecimal("100000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));

        walk.navigate("nwscPaymentPage");
        walk.pick(R.id.supply_areas_sp, "Jinja");
        walk.type(R.id.customer_phone_et, "256701987654");
        walk.type(R.id.customer_reference_et, "3012345");
        // The outstanding amount now shown must be the earlier bill less the 100000 paid; a bill
        // of 250000 would show 150000.
        walk.sees("Okello Trading", jinja.subtract(new BigDecimal("100000")).toPlainString() + " UGX");
    }

    @Test
    public void harmlessMistakesShowTheAppsOwnMessages() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("dstvPaymentPage");
        walk.pick(R.id.business_unit_sp, "DStv");
        walk.type(R.id.device_identifier_et, "7023456789");
        walk.sees("Joan", "Namukasa");
        walk.pick(R.id.products_sp, "DStv Premium");
        walk.pick(R.id.payment_options_sp, OTHER);
        // An empty amount with OTHER picked must bring up the app's amount error, not a payment.
        walk.type(R.id.amount_et, "");
        walk.tap(R.id.generic_trx_btn);
        walk.sees(walk.activity.getString(R.string.payments_makerere_error_amount));
        // The error dialog is closed before the page is opened again.
        Walk.closeDialog();

        walk.navigate("uedclPaymentPage");
        walk.type(R.id.uedcl_phone_number_et, "256772123456");
        // With only a phone number and no meter number, paying shows the invalid-account message.
        walk.tap(R.id.generic_trx_btn);
        walk.sees(walk.activity.getString(R.string.error_invalid_account));
    }
}

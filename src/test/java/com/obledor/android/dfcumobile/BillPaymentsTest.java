/*
 * Pays bills from the drawer's payment pages and checks both the account balance and the biller
 * records held by the stub bank. Each test logs in through Journey.logIn and then drives the forms
 * with FormWalk. The tests never assume a starting figure: a balance is read just before a payment
 * and handed to FormWalk.pay with the amount. payPayway differs from the other flows: it takes the
 * paying account as an argument and reads that account's balance through PaymentsWalk.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;
import stubs.server.Bank;

/** Bills paid from the drawer's pages, each reference's amount as the biller holds it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillPaymentsTest {

    /**
     * Runs once, before any test in the class, so Host.server() is called before the first login.
     */
    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Test
    public void socialSecurityIsPaidByReference() throws Exception {
        PrivateActivity area = Journey.logIn();
        // The same page is paid twice, with two references and two amounts. The last argument is
        // the only difference in how the calls are made.
        FormWalk.payByReference(area, "nssfPaymentPage", R.id.transaction_number_et, "NSSF-556677", "420000", true);
        FormWalk.payByReference(area, "nssfPaymentPage", R.id.transaction_number_et, "NSSF-556688", "275000", false);
    }

    @Test
    public void cityFeesArePaidByReference() throws Exception {
        PrivateActivity area = Journey.logIn();
        FormWalk.payByReference(area, "lansaVanPaymentPage", R.id.prn_et, "LV-99321", "80000", true);
        FormWalk.payByReference(area, "lansaVanPaymentPage", R.id.prn_et, "LV-99455", "45000", false);
        // another reference typed over a looked-up one, and continue tapped without the keyboard's key
        BigDecimal before = FormWalk.balance();
        // LV-99321 is looked up first. LV-99455 is then typed over it before continue is tapped,
        // and the keyboard's action key is not used.
        View root = FormWalk.lookUp(area, "lansaVanPaymentPage", R.id.prn_et, "LV-99321");
        FormWalk.type(root, R.id.prn_et, "LV-99455", false);
        FormWalk.click(root, R.id.generic_trx_btn);
        // The first tap after retyping must show S-4522 rather than go on to pay. If it doesn't,
        // the failure message lists every text on the page.
        assertTrue(Host.texts(root).toString(), FormWalk.shows(root, "S-4522"));
        FormWalk.click(root, R.id.generic_trx_btn);
        // The charge must be 45000, the amount this page earlier paid for LV-99455, not the 80000
        // of LV-99321. This shows that the retyped reference is the one paid.
        FormWalk.pay(root, before, "45000");
    }

    @Test
    public void schoolFeesArePaidInFullOrInPart() throws Exception {
        PrivateActivity area = Journey.logIn();
        BigDecimal before = FormWalk.balance();
        View root = FormWalk.lookUp(area, "schoolPaymentPage", R.id.student_number_et, "1002003004");
        // Choosing "Pay another amount" exposes the amount field, where a zero must be refused
        // with the app's dialog.
        FormWalk.pick(root, R.id.payment_options_sp, "Pay another amount");
        FormWalk.type(root, R.id.amount_et, "0", false);
        FormWalk.click(root, R.id.generic_trx_btn);
        FormWalk.assertDialog("The amount to pay must be greater than zero");
        // Switching back to the total pays the whole sum due, 850000, with no amount typed.
        FormWalk.pick(root, R.id.payment_options_sp, "Pay the total");
        FormWalk.click(root, R.id.generic_trx_btn);
        FormWalk.pay(root, before, "850000");

        before = FormWalk.balance();
        root = FormWalk.lookUp(area, "schoolPaymentPage", R.id.student_number_et, "1002003011");
        FormWalk.pick(root, R.id.payment_options_sp, "Pay another amount");
        FormWalk.type(root, R.id.amount_et, "200000", false);
        FormWalk.click(root, R.id.generic_trx_btn);
        FormWalk.pay(root, before, "200000");
        Bank bank = FormWalk.bank();
        // signum is used here because BigDecimal.equals compares scale, so 0 and 0.00 would
        // differ. Any zero passes the signum check.
        assertEquals(0, Bank.money(bank.billerCustomer("schools", "StudentPaymentCode", "1002003004"), "OutstandingAmount").signum());
        // After a part payment of 200000, 400000 is still owed. This check uses equals, so it
        // passes only if the stored value also has scale 0.
        assertEquals(new BigDecimal("400000"), Bank.money(bank.billerCustomer("schools", "StudentPaymentCode", "1002003011"), "OutstandingAmount"));
    }

    /** Validates the customer, then pays the amount from the account picked; an empty amount first shows the app's message if asked. */
    private static void payPayway(PrivateActivity area, String account, String customer, String amount, boolean emptyFirst) {
        BigDecimal before = PaymentsWalk.balance(account);
        View root = FormWalk.open(area, "paywayPaymentPage");
        FormWalk.chooseAccount(root, account);
        FormWalk.type(root, R.id.payway_customer_phone_et, "0772123456", false);
        FormWalk.type(root, R.id.payway_customer_number_et, customer, false);
        // The amount field is emptied first, so the empty-amount check, when asked for, meets a
        // blank field.
        FormWalk.type(root, R.id.payway_customer_amount_et, "", false);
        if (emptyFirst) {
            FormWalk.click(root, R.id.generic_trx_btn);
            assertTrue(Host.texts(root).toString(), FormWalk.shows(root, "Enter a valid amount"));
        }
        FormWalk.type(root, R.id.payway_customer_amount_et, amount, true);
        FormWalk.click(root, R.id.generic_trx_btn);
        // The account is passed on, so the balance compared is the one read from the chosen
        // account before the form opened.
        FormWalk.pay(root, account, before, amount);
    }

    @Test
    public void paywayCustomersArePaid() throws Exception {
        PrivateActivity area = Journey.logIn();
        payPayway(area, FormWalk.ACCOUNT, "55501234", "250000", true);
        // the second, 50 USD, from the dollar account picked in the page's chooser
        BigDecimal shillings = FormWalk.balance();
        payPayway(area, "01023500245103", "55509876", "50", false);
        assertEquals(shillings, FormWalk.balance());
    }
}

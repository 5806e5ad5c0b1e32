/*
 * Robolectric tests of the mobile loan pages for one customer, checking the screens and the
 * figures the stub bank stores. request and payOff each read the account balance, the loan limit
 * left ("Available") and the loans before acting. They then walk the page through FormWalk up to
 * an SMS confirmation and assert the exact change. A request adds the amount to the balance, takes
 * it off the limit and appends a loan with that balance; a payment takes it off the balance and
 * gives it back to the limit and the loan. Each test calls its helper twice on one login, so the
 * second call starts from what the first left.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;
import stubs.server.Bank;

/** Mobile loans: asked for into an account within the limit, and paid off from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MobileLoansTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    private static JsonObject loans() {
        return FormWalk.bank().customerByAlias("jnamukasa").getAsJsonObject("MobileLoans");
    }

    /**
     * Asks for the loan into the account, its fees (the bank's rates) on the confirmation; an empty
     * amount and an amount above the limit first show the app's message if given.
     */
    private static void request(PrivateActivity area, String aboveLimit, String amount, String fees) {
        BigDecimal before = FormWalk.balance();
        BigDecimal limit = Bank.money(loans(), "Available");
        int count = Bank.array(loans(), "Accounts").size();
        View root = FormWalk.open(area, "albeniaRequestPage");
        FormWalk.chooseAccount(root, FormWalk.ACCOUNT);
        FormWalk.pick(root, R.id.albenia_request_disbursement_account_pv, "dfcu account");
        // With aboveLimit given, the amount is first left empty and then set above the limit, and
        // each try must bring the missing-fields dialog before the real amount is typed.
        if (aboveLimit != null) {
            FormWalk.click(root, R.id.albenia_request_confirm_bt);
            FormWalk.assertDialog("Some fields are missing or incorrect.");
            FormWalk.type(root, R.id.albenia_request_amount_cetv, aboveLimit, false);
            FormWalk.click(root, R.id.albenia_request_confirm_bt);
            // The message names a limit of 2,000,000.00, which is why the test's 3000000 counts as
            // above it.
            assertTrue(Host.texts(root).toString(), FormWalk.shows(root, "The amount must be less than the available limit amount: 2,000,000.00"));
            FormWalk.assertDialog("Some fields are missing or incorrect.");
        }
        FormWalk.type(root, R.id.albenia_request_amount_cetv, amount, false);
        FormWalk.click(root, R.id.albenia_request_confirm_bt);
        View terms = FormWalk.dialog(null);
        // The terms shown must be the Description of the MOBILOANTERMS row in the bank's contents
        // table, so the app has to display the bank's own text.
        assertTrue(Host.texts(terms).toString(), FormWalk.shows(terms, Bank.str(Bank.first(FormWalk.bank().table("contents"), "ContentId", "MOBILOANTERMS"), "Description")));
        FormWalk.click(terms, R.id.terms_dialog_accept_bt);
        assertTrue(FormWalk.shows(root, "Confirm"));
        assertTrue(FormWalk.detailsShow(root, "Total Fees", fees));
        FormWalk.confirmWithSms(root);
        assertTrue(Host.texts(root).toString(), FormWalk.shows(root, "Success"));
        // If the limit starts at the 2,000,000.00 the message names, a 500000 request leaves
        // 1,500,000.00 available and raises the balance by 500,000; the 300000 request then leaves
        // 1,200,000.00.
        assertEquals(before.add(new BigDecimal(amount)), FormWalk.balance());
        assertEquals(limit.subtract(new BigDecimal(amount)), Bank.money(loans(), "Available"));
        JsonArray accounts = Bank.array(loans(), "Accounts");
        assertEquals(count + 1, accounts.size());
        // The new loan is expected at index count, the end of the old list, holding the whole
        // amount.
        assertEquals(new BigDecimal(amount), Bank.money(accounts.get(count).getAsJsonObject(), "Balance"));
    }

    @Test
    public void loansAreCreditedWithinTheLimit() throws Exception {
        PrivateActivity area = Journey.logIn();
        // The expected fees are a tenth of each amount: 50,000.00 for 500,000 and 30,000.00 for
        // 300,000.
        request(area, "3000000", "500000", "50000.00");
        request(area, null, "300000", "30000.00");
    }

    /** Pays the loan off from the account, all of it or a part; a part above the debt first shows the app's message if given. */
    private static void payOff(PrivateActivity area, String loanNumber, String aboveDebt, String part) {
        BigDecimal before = FormWalk.balance();
        BigDecimal limit = Bank.money(loans(), "Available");
        // The loan is found by its DisplayAccountNumber among the customer's loan accounts.
        JsonObject loan = Bank.first(Bank.array(loans(), "Accounts"), "DisplayAccountNumber", loanNumber);
        BigDecimal owed = Bank.money(loan, "Balance");
        View root = FormWalk.open(area, "albeniaPayOffPage");
        FormWalk.chooseAccount(root, FormWalk.ACCOUNT);
        FormWalk.pick(root, R.id.albenia_pay_off_disbursement_account_pv, "dfcu account");
        FormWalk.pick(root, R.id.albenia_pay_off_albenia_account_pv, loanNumber);
        // With no part given, the page is set to pay the total and no amount is typed.
        FormWalk.pick(root, R.id.albenia_pay_off_payment_options_pv, part == null ? "Pay the total" : "Pay another amount");
        if (aboveDebt != null) {
            FormWalk.type(root, R.id.albenia_pay_off_amount_cetv, aboveDebt, false);
            FormWalk.click(root, R.id.albenia_pay_off_confirm_bt);
            assertTrue(Host.texts(root).toString(), FormWalk.shows(root, "Amount is above balance"));
            FormWalk.assertDialog("Some fields are missing or incorrect.");
        }
        if (part != null) {
            FormWalk.type(root, R.id.albenia_pay_off_amount_cetv, part, false);
        }
        // Paying the total takes the whole owed balance, so the last check then expects the loan
        // balance to reach zero.
        BigDecimal paid = part == null ? owed : new BigDecimal(part);
        FormWalk.click(root, R.id.albenia_pay_off_confirm_bt);
        FormWalk.confirmWithSms(root);
        assertTrue(Host.texts(root).toString(), FormWalk.shows(root, "Success"));
        assertEquals(before.subtract(paid), FormWalk.balance());
        assertEquals(limit.add(paid), Bank.money(loans(), "Available"));
        assertEquals(owed.subtract(paid), Bank.money(loan, "Balance"));
    }

    @Test
    public void loansArePaidOffInPartOrInFull() throws Exception {
        PrivateActivity area = Journey.logIn();
        // First 900000 must be refused as above the debt and 200000 paid, then the second call
        // pays whatever remains of the same loan.
        payOff(area, "ML-240011", "900000", "200000");
        payOff(area, "ML-240011", null, null);
    }
}

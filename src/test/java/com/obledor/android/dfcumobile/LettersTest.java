/*
 * Files letters of credit and letters of guarantee through their forms after the seed customer's
 * login, and checks each one ends pending on the stub server with the amount and accounts entered.
 * Each helper opens its form and may first send it empty to see the validation. It then fills
 * every field, checks that the security account chooser refuses a send with no account, and picks
 * the account. Finally it attaches a document, confirms with the SMS code, and reads the server's
 * stored operation and request. The letter of credit test also checks the expiry line of its row
 * on the pending operations page.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;
import stubs.server.Bank;

/** Letters of credit and of guarantee asked for from the drawer, left pending with the bank. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LettersTest {

    /**
     * The customer's USD account number. Each guarantee is charged to it, and the confirmation
     * shows it with its account name.
     */
    private static final String USD = "01023500245103";
    /**
     * A loan account number that the security choosers must not list. It is passed as the absent
     * entry when the account is picked.
     */
    private static final String LOAN = "07013500245104";

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** The customer's pending operation of the transaction for that beneficiary. */
    private static JsonObject pending(int transactionId, String beneficiary) {
        // Scans every stored operation of the seed customer and keeps the last match. The result
        // is null when nothing matches, and confirm then fails on reading it.
        JsonObject found = null;
        for (JsonElement element : Bank.array(FormWalk.bank().customerByAlias("jnamukasa"), "Operations")) {
            JsonObject operation = element.getAsJsonObject();
            if (operation.get("TransactionId").getAsInt() == transactionId
                    && Bank.str(operation, "TransactionDescription").endsWith(beneficiary)) {
                found = operation;
            }
        }
        return found;
    }

    /** Confirms with the SMS code and checks the letter is pending with the bank for its amount. */
    private static void confirm(View root, int transactionId, String beneficiary, String amount) {
        FormWalk.confirmWithSms(root);
        assertTrue(Host.texts(root).toString(), FormWalk.shows(root, "Success"));
        JsonObject operation = pending(transactionId, beneficiary);
        // The operation must be pending and its TransactionValue equal to the typed amount.
        // assertEquals uses BigDecimal.equals, which also compares scale, so 25000000 and
        // 25000000.00 would differ.
        assertEquals(Bank.STATUS_PENDING, operation.get("OperationStatusId").getAsInt());
        assertEquals(new BigDecimal(amount), Bank.money(operation, "TransactionValue"));
    }

    /** Before a pick the security's chooser asks for its account, and turns red when the form is sent without one. */
    private static void asksForAccount(View root, int frame, int send) {
        // Waits for the chooser frame before reading it, because the frame appears only after the
        // security is picked.
        FormWalk.waitShown(root, frame);
        View chooser = FormWalk.shown(root, frame);
        assertTrue(Host.texts(chooser).toString(), FormWalk.shows(chooser, "Select the cash cover account"));
        // Sending with no account picked must show the missing-fields dialog and turn the
        // chooser's prompt to the error colour.
        FormWalk.click(root, send);
        FormWalk.assertDialog("Some fields are missing or incorrect.");
        TextView asked = FormWalk.text(chooser, "Select the cash cover account");
        // The expected colour is R.color.error resolved through the chooser's own context,
        // compared with the prompt's current text colour.
        assertEquals(chooser.getContext().getColor(R.color.error), asked.getCurrentTextColor());
    }

    /**
     * Fills the letter of credit for the beneficiary and amount, secured by the account picked in the security's
     * chooser, whose list holds none of the absent; an empty form first shows the app's message if asked.
     */
    private static void letterOfCredit(PrivateActivity area, boolean emptyFirst, String beneficiary, String amount,
                                       String security, String account, String accountShown, String... absent) {
        // The letter of credit form is opened by its page tag ixroTraPage, and its send button
        // must show before any input.
        View root = FormWalk.open(area, "ixroTraPage");
        FormWalk.waitShown(root, R.id.letter_of_credit_confirm_bt);
        if (emptyFirst) {
            // Sending the empty form must show the customer name message and the missing-fields
            // dialog.
            FormWalk.click(root, R.id.letter_of_credit_confirm_bt);
            assertTrue(Host.texts(root).toString(), FormWalk.shows(root, "Please, insert the customer's name"));
            FormWalk.assertDialog("Some fields are missing or incorrect.");
            // a credit facility takes no account: no account chooser on the page
            FormWalk.pick(root, R.id.credit_security_pv, "Credit facility");
            // shown returns null here, meaning the cash cover account frame is not on the page.
            assertNull(FormWalk.shown(root, R.id.chooser_cash_cover_account_frame));
        }
        FormWalk.type(root, R.id.letter_of_credit_customer_name, "Joan Namukasa", false);
        FormWalk.type(root, R.id.letter_of_credit_customer_address, "Plot 12 Kampala Road, Kampala", false);
        FormWalk.type(root, R.id.letter_of_credit_beneficiary_name, beneficiary, false);
        FormWalk.type(root, R.id.letter_of_credit_beneficiary_address, "Shenzhen, China", false);
        FormWalk.type(root, R.id.letter_of_credit_beneficiary_account_number, "6222020200112233", false);
        FormWalk.type(root, R.id.letter_of_credit_beneficiary_phone_number, "+8675512345678", false);
        FormWalk.type(root, R.id.letter_of_credit_amount_cetv, amount, false);
        FormWalk.type(root, R.id.letter_of_credit_tolerance_percentage_cetv, "5", false);
        FormWalk.type(root, R.id.letter_of_credit_shipment_from, "Shenzhen", false);
        FormWalk.type(root, R.id.letter_of_credit_final_destination, "Kampala", false);
        FormWalk.type(root, R.id.letter_of_credit_brief_description_of_goods_cetv, "Solar panels", false);
        FormWalk.type(root, R.id.letter_of_credit_proforma_invoice_number_cetv, "PI-2026-118", false);
        FormWalk.type(root, R.id.letter_of_credit_advise_bank_name_address_cetv, "Bank of China, Shenzhen", false);
        FormWalk.type(root, R.id.letter_of_credit_comercial_invoices_originals_cetv, "3", false);
        FormWalk.type(root, R.id.letter_of_credit_comercial_invoices_copies_cetv, "2", false);
        FormWalk.type(root, R.id.letter_of_credit_packing_list_originals_cetv, "1", false);
        FormWalk.type(root, R.id.letter_of_credit_packing_list_copies_cetv, "1", false);
        FormWalk.pick(root, R.id.letter_of_credit_conveyed_by_pv, "Swift");
        FormWalk.pick(root, R.id.letter_of_credit_available_at_draft_by_pv, "Acceptance");
        FormWalk.type(root, R.id.letter_of_credit_sight_day_cetv, "60", false);
        FormWalk.pick(root, R.id.letter_of_credit_days_from_pv, "Bill of lading date");
        FormWalk.pick(root, R.id.letter_of_credit_good_to_be_sent_by_pv, "Sea");
        FormWalk.pick(root, R.id.letter_of_credit_confirmation_pv, "Confirmed");
        FormWalk.pick(root, R.id.credit_security_pv, security);
        // Only a cash covered letter asks for a cash cover amount, and the test sets it to the
        // full letter amount.
        if (security.equals("Cash covered")) {
            FormWalk.type(root, R.id.letter_of_credit_cash_cover_amount_et, amount, false);
        }
        // Runs before the pick, so the chooser is seen refusing a send while it holds no account.
        asksForAccount(root, R.id.chooser_cash_cover_account_frame, R.id.letter_of_credit_confirm_bt);
        // Picks the account inside the shown chooser, which must not list any of the absent
        // accounts.
        FormWalk.choose(FormWalk.shown(root, R.id.chooser_cash_cover_account_frame), account, absent);
        FormWalk.pickDate(root, R.id.letter_of_credit_latest_shipment_date_picker, "2027-03-31");
        FormWalk.pickDate(root, R.id.letter_of_credit_expiration_date_picker, "2027-05-31");
        FormWalk.pickDate(root, R.id.letter_of_credit_contract_reference_number_date, "2026-12-10");
        FormWalk.attach(root, R.id.letter_of_credit_upload_documents_bt, "proforma-invoice.pdf");
        FormWalk.click(root, R.id.letter_of_credit_confirm_bt);
        // The confirmation details must show the account as its shown name, a dash and its number,
        // e.g. "School fees deposit - 03013500245106".
        assertTrue(FormWalk.detailsShow(root, accountShown + " - " + account));
        // The pending operation is found by the letter of credit's transaction id together with
        // the beneficiary.
        confirm(root, 1000009, beneficiary, amount);
        List<JsonObject> kept = FormWalk.bank().requests(FormWalk.bank().customerByAlias("jnamukasa"), "letterOfCredit");
        // The customer's last stored letterOfCredit request is the one just sent, and its
        // CashCoverAccount must be the account picked.
        assertEquals(account, Bank.str(kept.get(kept.size() - 1), "CashCoverAccount"));
        // the tolerance typed, as its field shows it once left
        assertEquals("5%", Bank.str(kept.get(kept.size() - 1), "TolerancePercentage"));
    }

    @Test
    public void lettersOfCreditArePendingWithTheBank() throws Exception {
        PrivateActivity area = Journey.logIn();
        // The first letter sends the empty form first and is cash covered from FormWalk.ACCOUNT.
        // The second is secured by a fixed deposit, and its chooser must not list the loan
        // account.
        letterOfCredit(area, true, "Shenzhen Solar Co", "25000000", "Cash covered", FormWalk.ACCOUNT, "Joan Namukasa");
        letterOfCredit(area, false, "Guangzhou Pumps Ltd", "48000000", "Fixed deposit", "03013500245106", "School fees deposit", LOAN);
        // pending with the bank until the month's end, as its row says
        FormWalk.open(area, "myPendingOperationsPage");
        Screen.shows("Letter of credit for Guangzhou Pumps Ltd");
        // The expected expiry is the last day of the current month in UTC, formatted dd/MM/yyyy.
        // For example, a run on the 10th of a 30-day month expects day 30 of that month.
        String expiry = java.time.LocalDate.now(java.time.ZoneOffset.UTC).with(java.time.temporal.TemporalAdjusters.lastDayOfMonth())
                .format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // The row's texts are collected through ApprovalsJobsTest.row and must hold the expiry
        // with the time 23:59.
        java.util.List<String> row = Host.texts(ApprovalsJobsTest.row("Letter of credit for Guangzhou Pumps Ltd"));
        assertTrue(row.toString(), row.contains("Expires at: " + expiry + " 23:59"));
    }

    /**
     * Fills the guarantee for the beneficiary and amount from Joan USD, secured by the account picked in the
     * security's chooser (its frame), which lists no loan; an empty form first shows the app's message if asked.
     */
    private static void guarantee(PrivateActivity area, boolean emptyFirst, String beneficiary, String amount,
                                  String security, int frame, String account, String accountShown) {
        View root = FormWalk.open(area, "letterOfGuaranteePage");
        // USD is chosen first as the form's account, and later it must come back as the request's
        // ChargesAccount.
        FormWalk.chooseAccount(root, USD);
        if (emptyFirst) {
            // generic_trx_btn sends the guarantee form. Sent empty, it must show the applicant
            // name message and the missing-fields dialog.
            FormWalk.click(root, R.id.generic_trx_btn);
            assertTrue(Host.texts(root).toString(), FormWalk.shows(root, "Please, insert the applicant's name"));
            FormWalk.assertDialog("Some fields are missing or incorrect.");
        }
        FormWalk.type(root, R.id.guarantee_applicant_name_et, "Namukasa Salon Ltd", false);
        FormWalk.type(root, R.id.guarantee_applicant_registered_address_et, "Plot 12 Kampala Road, Kampala", false);
        FormWalk.pickDate(root, R.id.guarantee_applicant_date_picker_view, "2015-06-01");
        FormWalk.type(root, R.id.guarantee_applicant_fcs_card_number_et, "FCS-88123", false);
        FormWalk.type(root, R.id.guarantee_applicant_contact_name_et, "Joan Namukasa", false);
        FormWalk.type(root, R.id.guarantee_applicant_contact_phone_number_et, "0772123456", false);
        FormWalk.type(root, R.id.guarantee_beneficiary_name_et, beneficiary, false);
        FormWalk.type(root, R.id.guarantee_beneficiary_address_et, "Nakasero, Kampala", false);
        FormWalk.type(root, R.id.guarantee_beneficiary_contact_name_et, "Procurement office", false);
        FormWalk.type(root, R.id.guarantee_beneficiary_contact_phone_number_et, "0414123456", false);
        FormWalk.pick(root, R.id.guarantee_type_sp, "Performance bond");
        FormWalk.pick(root, R.id.guarantee_currency_sp, "UGX - Uganda Shilling");
        FormWalk.type(root, R.id.guarantee_amount_et, amount, false);
        FormWalk.type(root, R.id.guarantee_contract_number_et, "KCCA/2026/77", false);
        FormWalk.type(root, R.id.guarantee_purpose_et, "Road works contract", false);
        FormWalk.pickDate(root, R.id.guarantee_validity_start_date_picker_view, "2027-01-01");
        FormWalk.pickDate(root, R.id.guarantee_validity_end_date_picker_view, "2027-12-31");
        FormWalk.pickDate(root, R.id.guarantee_submission_date_picker_view, "2026-12-20");
        FormWalk.pick(root, R.id.guarantee_issuing_bank_sp, "dfcu Bank");
        FormWalk.pick(root, R.id.guarantee_delivery_method_sp, "Collect at the branch");
        FormWalk.pick(root, R.id.guarantee_security_sp, security);
        // The frame passed in decides the security kind: only the cash cover frame asks for a cash
        // cover amount, set to the full guarantee amount.
        if (frame == R.id.chooser_cash_cover_account_frame) {
            FormWalk.type(root, R.id.guarantee_cash_cover_amount_et, amount, false);
        }
        asksForAccount(root, frame, R.id.generic_trx_btn);
        // Every guarantee chooser must leave out the loan account.
        FormWalk.choose(FormWalk.shown(root, frame), account, LOAN);
        FormWalk.attach(root, R.id.letter_of_guarantee_upload_documents_bt, "contract.pdf");
        FormWalk.click(root, R.id.generic_trx_btn);
        // The filled form leads to the confirm step, whose details must list both the charges
        // account and the security account as name, dash and number.
        assertTrue(FormWalk.shows(root, "Confirm"));
        assertTrue(FormWalk.detailsShow(root, "Joan USD - " + USD, accountShown + " - " + account));
        // The pending guarantee is found by its transaction id together with the beneficiary.
        confirm(root, 1000058, beneficiary, amount);
        List<JsonObject> kept = FormWalk.bank().requests(FormWalk.bank().customerByAlias("jnamukasa"), "guarantee");
        // The last stored guarantee request of the customer is the one just sent.
        JsonObject request = kept.get(kept.size() - 1);
        assertEquals(USD, Bank.str(request, "ChargesAccount"));
        assertEquals(account, Bank.str(request, "CashCoverAccount"));
    }

    @Test
    public void guaranteesArePendingWithTheBank() throws Exception {
        PrivateActivity area = Journey.logIn();
        // The cash covered guarantee goes first and sends the empty form first. The fixed deposit
        // one then uses its own chooser frame and skips the empty send.
        guarantee(area, true, "Kampala Capital City Authority", "15000000",
                "Cash covered", R.id.chooser_cash_cover_account_frame, FormWalk.ACCOUNT, "Joan Namukasa");
        guarantee(area, false, "Uganda National Roads Authority", "8000000",
                "Fixed deposit", R.id.chooser_fixed_deposit_account_frame, "03013500245106", "School fees deposit");
    }
}

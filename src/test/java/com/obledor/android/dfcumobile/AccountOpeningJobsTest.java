/*
 * Opens savings, current, fixed-deposit, smart-plan and term-deposit products through their pages,
 * cancels term deposits and checks two refusals. Each job drives the screens with PaymentsWalk,
 * confirms with the SMS code, then reads the server's bank directly: newestAccount takes the
 * customer's last account, and PaymentsWalk.balance reads the funding account. Each test reads
 * that balance first and compares later values against it, so it does not depend on what earlier
 * tests spent. A newest-account check is only right if the opening just done appended its account
 * last.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dfcu.android.dfcumobile.R;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;
import app.terms.TermsDialogFragment;
import stubs.server.Bank;

/** Account and deposit openings, each from the login and its drawer item to the bank's new account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountOpeningJobsTest {

    /**
     * Gets the shared server before any test in the class runs.
     */
    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** The account the bank opened last for the customer. */
    static JsonObject newestAccount() {
        Bank bank = Host.server().bank();
        // The size and the last element are read under the bank's lock, so code that also locks
        // the bank cannot change the list between the two reads. An empty list makes get(-1) throw
        // rather than return null.
        synchronized (bank) {
            JsonArray accounts = bank.accounts(bank.customerByAlias(PaymentsWalk.ALIAS));
            return accounts.get(accounts.size() - 1).getAsJsonObject();
        }
    }

    /** Subscribes the product on the page, gives the deposit and the branch, accepts both documents and confirms. */
    private static void openAccount(PaymentsWalk walk, String page, String product, String amount) {
        walk.navigate(page);
        LoginSteps.tap(SettingsPagesTest.row(walk, R.id.saving_products, product), "Subscribe");
        walk.type(R.id.saving_account_opening_amount_et, amount);
        walk.tap(R.id.onboarding_step3_no_rb);
        walk.pick(R.id.saving_account_branches_picker, "Kampala Road");
        walk.tap(R.id.generic_trx_btn);
        Screen.touch(walk.dialog(TermsDialogFragment.class).findViewById(R.id.terms_dialog_accept_bt));
        // The condition never holds, so this call only lets its time limit run out between the two
        // accept taps, and the second tap goes to the second document's dialog.
        Host.waitUntil(() -> false, 500);
        Screen.touch(walk.dialog(TermsDialogFragment.class).findViewById(R.id.terms_dialog_accept_bt));
        walk.confirmWithSms();
    }

    /** Opens the product on the page and checks the new account holds the deposit, the source down by as much. */
    private static void openAndCheck(PaymentsWalk walk, String page, String product, String amount, String subType, int type) {
        // The balance is read just before this opening, so the last check covers this opening
        // alone: opening 150000 must leave the balance 150000 lower than here.
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        openAccount(walk, page, product, amount);
        JsonObject opened = newestAccount();
        assertEquals(subType, Bank.str(opened, "AccountSubTypeId"));
        assertEquals(type, opened.get("AccountType").getAsInt());
        // setScale(2) turns "150000" into 150000.00, because BigDecimal equality also compares
        // scale and the bank's balance is expected with two decimals.
        assertEquals(new BigDecimal(amount).setScale(2), Bank.money(opened, "Balance"));
        assertEquals(before.subtract(new BigDecimal(amount)), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
    }

    @Test
    public void twoSavingAndTwoCurrentAccountsOpenHoldingTheirDepositsFromTheSource() throws Exception {
        // Each opening checks its own drop, so together the four mean the source lost 150000 +
        // 50000 + 60000 + 40000 = 300000. Saving products are expected with sub-type SAV01 and
        // type 3, current ones with CUR01 and type 1.
        PaymentsWalk walk = PaymentsWalk.open("dashboardPage");
        openAndCheck(walk, "savingAccountOpeningPage", "Smart Saver", "150000", "SAV01", 3);
        openAndCheck(walk, "savingAccountOpeningPage", "Smart Saver", "50000", "SAV01", 3);
        openAndCheck(walk, "currentAccountOpeningPage", "Personal current account", "60000", "CUR01", 1);
        openAndCheck(walk, "currentAccountOpeningPage", "Personal current account", "40000", "CUR01", 1);
    }

    /** Accepts the product's terms and its key facts, then confirms with the SMS code. */
    private static void acceptTermsAndConfirm(PaymentsWalk walk) {
        // This does the same two accepts, with the same pause between them, as openAccount, and is
        // shared by the fixed-deposit and smart-plan openings.
        Screen.touch(walk.dialog(TermsDialogFragment.class).findViewById(R.id.terms_dialog_accept_bt));
        Host.waitUntil(() -> false, 500);
        Screen.touch(walk.dialog(TermsDialogFragment.class).findViewById(R.id.terms_dialog_accept_bt));
        walk.confirmWithSms();
    }

    private static void openFixedDeposit(PaymentsWalk walk, String amount, String plan) {
        walk.navigate("fixedDepositAccountOpeningPage");
        LoginSteps.tap(SettingsPagesTest.row(walk, R.id.saving_products, "Fixed deposit 6 months"), "Subscribe");
        walk.type(R.id.fixed_deposit_opening_amount_et, amount);
        // Besides the amount, only the payment plan differs between the two fixed deposits, and
        // with either plan the new account holds just the amount.
        walk.pick(R.id.fixed_deposit_opening_payment_plan_sp, plan);
        walk.pick(R.id.fixed_deposit_opening_tenure_in_months_pv, "6 months");
        walk.pick(R.id.fixed_deposit_opening_branch_sp, "Kampala Road");
        walk.tap(R.id.generic_trx_btn);
        acceptTermsAndConfirm(walk);
    }

    @Test
    public void twoFixedDepositsOpenHoldingTheirDepositsFromTheSource() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("dashboardPage");
        // The drop is checked once at the end: 1000000 + 1100000 = 2100000.
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        openFixedDeposit(walk, "1000000", "Interest at maturity");
        JsonObject first = newestAccount();
        assertEquals("TD", Bank.str(first, "AccountTypeId"));
        assertEquals(new BigDecimal("1000000.00"), Bank.money(first, "Balance"));
        openFixedDeposit(walk, "1100000", "Interest every month");
        assertEquals(new BigDecimal("1100000.00"), Bank.money(newestAccount(), "Balance"));
        assertEquals(before.subtract(new BigDecimal("2100000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
    }

    private static void openSmartPlan(PaymentsWalk walk, String amount, String initialDeposit, String period) {
        walk.navigate("belteDorAccountOpeningPage");
        LoginSteps.tap(SettingsPagesTest.row(walk, R.id.saving_products, "Smart plan 12 months"), "Subscribe");
        walk.type(R.id.smart_plan_opening_amount_et, amount);
        walk.type(R.id.smart_plan_opening_initial_deposit_amount_et, initialDeposit);
        walk.pick(R.id.smart_plan_opening_period_sp, period);
        // today, the first day the plan may start
        Screen.touch(((android.obledor.com.uicomponents.pickerView.PickerView) walk.shown(R.id.smart_plan_start_date_picker_view)).mainLayout);
        Screen.touch(walk.dialog(android.ebankit.com.uicomponents.pickerView.DateTimePickerFragment.class)
                .findViewById(app.resources.IdResources.picker_date_button_ok));
        walk.pick(R.id.smart_plan_opening_branch_sp, "Kampala Road");
        walk.tap(R.id.onboarding_step3_no_rb);
        walk.tap(R.id.generic_trx_btn);
        acceptTermsAndConfirm(walk);
    }

    @Test
    public void twoSmartPlansOpenHoldingTheirInitialDepositsFromTheSource() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("dashboardPage");
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        // The new plan holds the initial deposit, 200000, not the 100000 amount, and the source
        // drops by the two initial deposits: 200000 + 300000 = 500000.
        openSmartPlan(walk, "100000", "200000", "12 months");
        JsonObject first = newestAccount();
        assertEquals("SP12", Bank.str(first, "AccountSubTypeId"));
        assertEquals(new BigDecimal("200000.00"), Bank.money(first, "Balance"));
        openSmartPlan(walk, "150000", "300000", "24 months");
        assertEquals(new BigDecimal("300000.00"), Bank.money(newestAccount(), "Balance"));
        assertEquals(before.subtract(new BigDecimal("500000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
    }

    private static void constituteTermDeposit(PaymentsWalk walk, String amount, String interest) {
        walk.navigate("savingsSubscriptionPage");
        View product = SettingsPagesTest.row(walk, R.id.saving_products, "Term deposit 3 months");
        // the product has no image of its own: its row shows the default one
        assertNotNull(((ImageView) product.findViewById(R.id.saving_product_thumbnail_iv)).getDrawable());
        LoginSteps.tap(product, "Subscribe");
        walk.type(R.id.term_deposit_amount_cetv, amount);
        // The form shows the product's rate, term and expected interest before confirming. The
        // same rate and interest are expected again on the next screen after the confirm tap.
        walk.sees("8.50%", "90 Days", interest);
        walk.tap(R.id.new_saving_confirm_bt);
        walk.sees("8.50%", interest);
        walk.confirmWithSms();
    }

    @Test
    public void twoTermDepositsAreConstitutedAtTheProductsRateFromTheSource() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("dashboardPage");
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        // The interest strings match amount × 8.50% × 90 / 365. For example, 800000 × 0.085 × 90 /
        // 365 = 16,767.12, and 600000 gives 12,575.34.
        constituteTermDeposit(walk, "800000", "16,767.12 UGX");
        JsonObject first = newestAccount();
        assertEquals("TD", Bank.str(first, "AccountTypeId"));
        assertEquals(new BigDecimal("800000.00"), Bank.money(first, "Balance"));
        constituteTermDeposit(walk, "600000", "12,575.34 UGX");
        assertEquals(new BigDecimal("600000.00"), Bank.money(newestAccount(), "Balance"));
        // Both deposits together: 800000 + 600000 = 1400000.
        assertEquals(before.subtract(new BigDecimal("1400000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
    }

    /** Cancels the term deposit from its row of the page and confirms with the SMS code. */
    private static void cancelDeposit(PaymentsWalk walk, String deposit) {
        walk.navigate("customizeAccountOpeningPage");
        // The delete icon is taken from the row that matches the account number. The confirmation
        // screen must show that same number before the SMS step.
        Screen.touch(SettingsPagesTest.row(walk, R.id.accounts_list, deposit).findViewById(R.id.delete_thumbnail_iv));
        walk.sees(deposit);
        walk.confirmWithSms();
    }

    @Test
    public void twoTermDepositsAreCancelledTheirBalancesBackInTheFundingAccount() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("dashboardPage");
        BigDecimal before = PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
        // Both expected balances count from one starting read. The first cancellation returns
        // 1000000, and 3500000 after the second means that deposit returned 2500000.
        cancelDeposit(walk, "03013500245106");
        assertEquals(before.add(new BigDecimal("1000000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
        cancelDeposit(walk, "03013500245107");
        assertEquals(before.add(new BigDecimal("3500000")), PaymentsWalk.balance(PaymentsWalk.ACCOUNT));
        Bank bank = Host.server().bank();
        // The first cancelled account must no longer be among the customer's accounts, so
        // Bank.first finds no match for its number and gives null.
        assertEquals(null, Bank.first(bank.accounts(bank.customerByAlias(PaymentsWalk.ALIAS)), "TransactionalAccountNumber", "03013500245106"));
    }

    @Test
    public void harmlessMistakesShowTheAppsOwnMessages() throws Exception {
        // Logs in as a different customer through Journey instead of PaymentsWalk.open. That
        // customer's customize page is expected to list no products, so it shows the app's
        // empty-list message.
        PaymentsWalk walk = new PaymentsWalk(Journey.logIn(Journey.openLogin(), "pokello", "Gulu!Town77"));
        walk.navigate("customizeAccountOpeningPage");
        walk.sees(walk.activity.getString(R.string.error_no_products_to_display));

        walk.navigate("savingAccountOpeningPage");
        // No amount is typed before the confirm tap, so the form is refused with the app's
        // invalid-amount message.
        LoginSteps.tap(SettingsPagesTest.row(walk, R.id.saving_products, "Smart Saver"), "Subscribe");
        walk.pick(R.id.saving_account_branches_picker, "Kampala Road");
        walk.tap(R.id.generic_trx_btn);
        walk.sees(walk.activity.getString(R.string.error_invalid_amount));
    }
}

/*
 * Declines and approves operations that wait for a customer's action on the pending list, bulk and
 * external pages, and checks the result both on screen and in the server's bank records. open logs
 * in with an alias and password and opens a drawer page; row climbs from a shown text to its list
 * row so that a test can tap a control inside it. operation and balance read the customer's
 * records through Host.server().bank(), so status changes and money moves are checked on the
 * server side. withSms taps the button that asks for a credential, waits for a new SMS code for
 * the alias and types it in.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.google.gson.JsonObject;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.filter.PageRouter;
import app.host.Host;
import stubs.server.Bank;

/** Operations waiting for approval (pending, bulk, external), each from the login and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApprovalsJobsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the class's tests so the server they reach is up before the first
        // login.
        Host.server();
    }

    private static PrivateActivity open(String alias, String password, String page) {
        PrivateActivity privateArea = Journey.logIn(openLogin(), alias, password);
        Journey.openFromDrawer(privateArea, page);
        return privateArea;
    }

    private static com.obledor.android.dfcumobile.Public.login.LoginActivity openLogin() {
        try {
            return Journey.openLogin();
        } catch (Exception e) {
            // Journey.openLogin declares a checked exception; wrapping it lets open, and the tests
            // that call it, declare none.
            throw new AssertionError(e);
        }
    }

    /** The list row that shows the text. */
    static View row(String text) {
        View view = Screen.scrollTo(text);
        // Climbs until the parent is the RecyclerView itself, so the returned view is the whole
        // row; if no RecyclerView is above the text, the climb ends in an exception instead of a
        // match.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The operation of the customer's that the seed or the app describes so. */
    private static JsonObject operation(String alias, String description) {
        // Finds the operation in the customer's Operations array by its TransactionDescription,
        // since the tests know only the text the screen shows.
        return Bank.first(Bank.array(Host.server().bank().customerByAlias(alias), "Operations"), "TransactionDescription", description);
    }

    @Test
    public void myPendingOperationCancelledIsListedNotExecutedAndReusedWithItsFormFilled() {
        open("jnamukasa", "Kampala#2024", "myPendingOperationsPage");
        Screen.shows("School fees Kampala Parents School", "850,000");
        // Tapping the row's end_action_rl control and then Yes, cancel cancels this operation.
        Screen.tap(row("School fees Kampala Parents School").findViewById(R.id.end_action_rl));
        Screen.tap("Yes, cancel");
        Screen.shows("The transfer was cancelled");
        // The status is read from the server's record, not only from the on-screen message.
        assertEquals("Cancelled", Bank.str(operation("jnamukasa", "School fees Kampala Parents School"), "OperationStatusDescription"));
        Walk.closeDialog();
        Screen.tap("Not executed");
        // In the Not executed list the cancelled operation is opened through its inner view, and
        // its detail offers Reuse.
        Screen.tap(row("School fees Kampala Parents School").findViewById(R.id.pending_operations_recycler_view));
        Screen.tap("Reuse");
        // the beneficiary's name shows once the bank has answered for the account
        Screen.shows("01013500431101", "Kampala Parents School", "850000.00", "School fees Kampala Parents School");
        // The account lookup must have succeeded; the unavailable-service text would mean it
        // failed.
        assertFalse(Screen.texts().contains("The service is unavailable. Please try again later."));
    }

    @Test
    public void anOperationDeclinedAloneIsCancelled() {
        open("pokello", "Gulu!Town77", "pendingOperationsListPage");
        Screen.tap(row("Transfer to Grace Atim (Stanbic Bank)").findViewById(R.id.end_action_rl));
        // Decline is reached by id after the row's action control, then confirmed with Yes,
        // cancel.
        Screen.tap(Screen.byId(R.id.cancel_operation));
        Screen.tap("Yes, cancel");
        Screen.shows("The transfer was cancelled");
        assertEquals("Cancelled", Bank.str(operation("pokello", "Transfer to Grace Atim (Stanbic Bank)"), "OperationStatusDescription"));
    }

    @Test
    public void anOperationDeclinedInBulkIsCancelled() {
        open("pokello", "Gulu!Town77", "pendingOperationsBulkPage");
        // In bulk, the operation is first marked through its selected_item view; the decline
        // button then asks for confirmation, which is given with Decline.
        Screen.tap(row("Transfer to Moses Kato (Centenary Bank)").findViewById(R.id.selected_item));
        Screen.tap(Screen.byId(R.id.decline_button));
        Screen.tap("Decline");
        Screen.shows("The operations were declined");
        assertEquals("Cancelled", Bank.str(operation("pokello", "Transfer to Moses Kato (Centenary Bank)"), "OperationStatusDescription"));
    }

    @Test
    public void anExternalApprovalDeclinedIsCancelled() {
        open("jnamukasa", "Kampala#2024", "externalPendingOperations");
        Screen.tap(row("Login from a new device (Tecno Spark)").findViewById(R.id.pending_operations_recycler_view));
        Screen.tap("Decline");
        Screen.tap("Yes, cancel");
        Screen.shows("Operation successfully deleted");
        // External approvals are kept apart from Operations and found by RequestReference; their
        // status sits in a nested Status object.
        JsonObject approval = Bank.first(Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "ExternalApprovals"),
                "RequestReference", "EXT-7781");
        assertEquals("Cancelled", Bank.str(approval.getAsJsonObject("Status"), "Description"));
    }

    /** Taps the button that asks the credential, then types the SMS code the customer's phone received and confirms. */
    private static void withSms(String alias, View button) {
        withSms(alias, button, false);
    }

    /** As above; first confirms without the code, as a person in a hurry does, and is asked for it. */
    private static void withSms(String alias, View button, boolean emptyFirst) {
        // Read before the tap so the wait passes only on a code sent for this approval, even when
        // an earlier test left a code for the same alias; Objects.equals also handles there being
        // no code at all.
        String before = Host.smsTo(alias);
        Screen.tap(button);
        Screen.shows("SMS");
        assertTrue("no SMS sent", Host.waitUntil(() -> !java.util.Objects.equals(before, Host.smsTo(alias)), 10000));
        // With emptyFirst, confirming with no code must bring up the required-field message, which
        // is closed before the code is typed.
        if (emptyFirst) {
            Screen.tap(Screen.byId(R.id.confirm_btn));
            Screen.shows("This field is required");
            Walk.closeDialog();
        }
        ((android.obledor.com.uicomponents.customEditTextView.CustomEditTextView) Screen.byId(R.id.operation_validation_sms_cetv))
                .setText(Host.smsTo(alias));
        Screen.tap(Screen.byId(R.id.confirm_btn));
    }

    private static java.math.BigDecimal balance(String alias, String account) {
        Bank bank = Host.server().bank();
        return Bank.money(bank.ownAccount(bank.customerByAlias(alias), account), "Balance");
    }

    @Test
    public void anOperationApprovedAloneMovesTheMoney() {
        // Balances are read first so the check is on the change, 300,000 out of one account and
        // into the other, whatever earlier tests moved.
        java.math.BigDecimal from = balance("pokello", "01013500310201");
        java.math.BigDecimal to = balance("jnamukasa", "01013500245101");
        open("pokello", "Gulu!Town77", "pendingOperationsListPage");
        Screen.tap(row("Supplier payment Mukwano Industries").findViewById(R.id.end_action_rl));
        withSms("pokello", Screen.byId(R.id.approve_operation), true);
        // Execution is polled for up to 10000 ms, since the status may change after the screen has
        // answered.
        assertTrue(Host.waitUntil(() -> "Executed".equals(Bank.str(operation("pokello", "Supplier payment Mukwano Industries"),
                "OperationStatusDescription")), 10000));
        assertEquals(from.subtract(new java.math.BigDecimal("300000")), balance("pokello", "01013500310201"));
        assertEquals(to.add(new java.math.BigDecimal("300000")), balance("jnamukasa", "01013500245101"));
    }

    @Test
    public void anOperationApprovedInBulkMovesTheMoney() {
        java.math.BigDecimal from = balance("pokello", "01013500310201");
        java.math.BigDecimal to = balance("jnamukasa", "01013500245101");
        open("pokello", "Gulu!Town77", "pendingOperationsBulkPage");
        // Both rows are marked before approving; together they move 300,000, as the balance checks
        // below expect.
        Screen.tap(row("Office rent Jinja Main Street").findViewById(R.id.selected_item));
        Screen.tap(row("Office rent deposit Jinja Main Street").findViewById(R.id.selected_item));
        Screen.tap(Screen.byId(R.id.approve_button));
        // The bulk approval asks for its SMS through confirm_btn, with no empty attempt first.
        withSms("pokello", Screen.byId(R.id.confirm_btn));
        for (String description : new String[]{"Office rent Jinja Main Street", "Office rent deposit Jinja Main Street"}) {
            assertTrue(description, Host.waitUntil(() -> "Executed".equals(Bank.str(operation("pokello", description),
                    "OperationStatusDescription")), 10000));
        }
        assertEquals(from.subtract(new java.math.BigDecimal("300000")), balance("pokello", "01013500310201"));
        assertEquals(to.add(new java.math.BigDecimal("300000")), balance("jnamukasa", "01013500245101"));
    }

    @Test
    public void anExternalApprovalApprovedIsApproved() {
        open("jnamukasa", "Kampala#2024", "externalPendingOperations");
        Screen.tap(row("Statement request from Kampala Road branch").findViewById(R.id.pending_operations_recycler_view));
        withSms("jnamukasa", Screen.withText("Approve"));
        JsonObject approval = Bank.first(Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "ExternalApprovals"),
                "RequestReference", "EXT-7782");
        // An external approval ends as Approved rather than Executed, and no balance is checked.
        assertTrue(approval.toString(), Host.waitUntil(() -> "Approved".equals(Bank.str(approval.getAsJsonObject("Status"), "Description")), 10000));
    }

    /** Approves the detail shown with the SMS code: "Success", the bank executed it and moved the amount. */
    private static void approveShownDetail(String description, String amount) {
        java.math.BigDecimal from = balance("pokello", "01013500310201");
        java.math.BigDecimal to = balance("jnamukasa", "01013500245101");
        withSms("pokello", Screen.withText("Approve"));
        Screen.shows("Success");
        // Unlike the list approvals, the status is read as soon as Success shows, without polling.
        assertEquals("Executed", Bank.str(operation("pokello", description), "OperationStatusDescription"));
        assertEquals(from.subtract(new java.math.BigDecimal(amount)), balance("pokello", "01013500310201"));
        assertEquals(to.add(new java.math.BigDecimal(amount)), balance("jnamukasa", "01013500245101"));
    }

    @Test
    public void aPendingOperationsDetailListsItsRowsAndApprovesIt() {
        open("pokello", "Gulu!Town77", "pendingOperationsListPage");
        Screen.tap(row("Fuel refill Gulu depot").findViewById(R.id.pending_operations_recycler_view));
        Screen.shows("Channel", "Internet", "From account", "01013500310201", "Beneficiary account", "01013500245101",
                "Amount", "20000.00", "Description");
        // The amount is passed without decimals; the balances must change by 20,000.
        approveShownDetail("Fuel refill Gulu depot", "20000");
    }

    @Test
    public void aPendingOperationDeclinedFromItsDetailIsListedNotExecutedButNotExpired() {
        open("pokello", "Gulu!Town77", "pendingOperationsListPage");
        Screen.tap(row("Transport refund Lira depot").findViewById(R.id.pending_operations_recycler_view));
        Screen.tap("Decline");
        Screen.tap("Yes, cancel");
        Screen.shows("The transfer was cancelled");
        assertEquals("Cancelled", Bank.str(operation("pokello", "Transport refund Lira depot"), "OperationStatusDescription"));
        Walk.closeDialog();
        Screen.tap("Not executed");
        Screen.shows("Transport refund Lira depot", "Cancelled");
        Taps.tap(R.id.toolbar_search);
        // Filtering the Not executed list to Expired must show nothing: a declined operation
        // counts as cancelled, not expired.
        Screen.pick(R.id.generic_filter_dialog_picker, "Expired");
        Taps.tap(R.id.generic_filter_dialog_apply_bt);
        Screen.shows("No expired operations");
    }

    @Test
    public void aBulkOperationApprovedFromItsDetailMovesTheMoney() {
        open("pokello", "Gulu!Town77", "pendingOperationsBulkPage");
        // On the bulk page the row itself opens the detail, whereas on the list page an inner view
        // is tapped.
        Screen.tap(row("Office water bill Jinja Main Street"));
        approveShownDetail("Office water bill Jinja Main Street", "25000");
    }

    @Test
    public void aBulkOperationDeclinedFromItsDetailIsListedNotExecuted() {
        open("pokello", "Gulu!Town77", "pendingOperationsBulkPage");
        Screen.tap(row("Office cleaning Jinja Main Street"));
        Screen.tap("Decline");
        Screen.tap("Yes, cancel");
        // No message is awaited here; the Not executed list must already show the operation as
        // Cancelled.
        Screen.tap("Not executed");
        Screen.shows("Office cleaning Jinja Main Street", "Cancelled");
        assertEquals("Cancelled", Bank.str(operation("pokello", "Office cleaning Jinja Main Street"), "OperationStatusDescription"));
    }
}

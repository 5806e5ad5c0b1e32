/*
 * Robolectric tests drive the cheques pages through PaymentsWalk against the stub server, then
 * check what the screen lists or what the bank recorded. The books helper scrolls the issued list
 * row by row and gathers every text. The date helper sets a date picker in the filter dialog,
 * cancel fills the cancellation form, and cancellations reads the bank's recorded cancellations
 * for the customer. The server and its bank live on across tests, so balances and request counts
 * are taken before acting and checked as differences.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;

import app.filter.FilterDialogFragment;
import app.host.Host;
import stubs.server.Bank;

/** Cheques: the books issued in a period, a request for books, the cancellation of cheques. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChequesJobsTest {

    /**
     * Runs once before the class's tests, so the server is up before any page is opened.
     */
    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** The books listed, read down the whole list. */
    private static List<String> books(PaymentsWalk walk) {
        RecyclerView list = ((SuperRecyclerView) walk.shown(R.id.account_movements_lv)).getRecyclerView();
        List<String> seen = new ArrayList<>();
        // The item count is read again on each pass. Rows that stay in view across scrolls are
        // added again, which does no harm because callers only test whether a text is contained.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            // The condition is never true, so this waits its full 100 ms, a pause after each
            // scroll before the rows' texts are read.
            Host.waitUntil(() -> false, 100);
            seen.addAll(walk.texts());
        }
        return seen;
    }

    /** Sets a date of the period in the filter (a day the seed names, as it stands today): the picker's calendar, then its OK. */
    private static void date(View filter, int pickerId, String seedDay) {
        Screen.open(filter.findViewById(pickerId));
        DatePicker calendar = Screen.byId(R.id.date_picker_view);
        java.time.LocalDate day = Host.seedDay(seedDay);
        // DatePicker months count from zero, so a day in January, month value 1, is passed as 0.
        calendar.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        Screen.tap(Screen.byId(R.id.picker_date_button_ok));
    }

    @Test
    public void issuedBooksOfTheDefaultAndOfAPickedPeriodAreListed() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("issuedChequesPage");
        // The default period lists the two newest books but not 000101 - 000125.
        walk.sees("000151 - 000200", "000126 - 000150");
        assertFalse(books(walk).contains("000101 - 000125"));

        walk.tap(R.id.toolbar_search);
        View filter = walk.dialog(FilterDialogFragment.class);
        // A start date on the seed's first day of 2026 widens the period, so the older book joins
        // the list.
        date(filter, R.id.generic_filter_dialog_date_start_date_picker, "2026-01-01");
        Screen.touch(filter.findViewById(R.id.generic_filter_dialog_apply_bt));
        // The filter summary shows the start date as dd/MM/yyyy among other text, so a partial
        // match is enough; the list reloads, hence the wait of up to 10 seconds below.
        walk.seesPart(Host.seedDay("2026-01-01").format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        assertTrue(Host.waitUntil(() -> books(walk).containsAll(List.of("000151 - 000200", "000101 - 000125")), 10000));

        walk.tap(R.id.toolbar_search);
        View before = walk.dialog(FilterDialogFragment.class);
        // With an end date on the seed's 2026-05-31 day the period holds no books, so the
        // empty-list message shows.
        date(before, R.id.generic_filter_dialog_date_end_date_picker, "2026-05-31");
        Screen.touch(before.findViewById(R.id.generic_filter_dialog_apply_bt));
        walk.sees(walk.activity.getString(R.string.cheques_consult_empty_list));
    }

    private static BigDecimal balance() {
        // The balance comes from the bank's record of the account, not from the screen.
        return PaymentsWalk.balance(PaymentsWalk.ACCOUNT);
    }

    @Test
    public void requestedBooksAreChargedTheirFeeByTypeAndCount() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("requestChequesPage");
        walk.sees(PaymentsWalk.ACCOUNT);
        // Taken once; both later checks subtract their expected total from this same value.
        BigDecimal before = balance();
        walk.pick(R.id.cheques_request_type_picker, "50 leaves");
        walk.type(R.id.cheques_request_lots_quantity_cetv, "1");
        // No branch is picked yet, so confirming shows the incorrect-fields warning, which is
        // closed before going on.
        walk.tap(R.id.cheques_request_confirm_bt);
        walk.sees(walk.activity.getString(R.string.warning_incorrect_fields));
        Walk.closeDialog();
        walk.pick(R.id.branches_picker, "Kampala Road");
        walk.tap(R.id.cheques_request_confirm_bt);
        walk.confirmWithSms();
        walk.sees("1 Cheque book");
        // One 50-leaf book costs 45000. compareTo is used because BigDecimal equals also compares
        // scale, so 45000 would not equal 45000.00.
        assertTrue(Host.waitUntil(() -> balance().compareTo(before.subtract(new BigDecimal("45000"))) == 0, 10000));

        // Opening the page again starts the second request from a fresh form.
        walk.navigate("requestChequesPage");
        walk.sees(PaymentsWalk.ACCOUNT);
        walk.pick(R.id.cheques_request_type_picker, "25 leaves");
        walk.type(R.id.cheques_request_lots_quantity_cetv, "2");
        walk.pick(R.id.branches_picker, "Jinja Main Street");
        walk.tap(R.id.cheques_request_confirm_bt);
        walk.confirmWithSms();
        // The total fall is now 95000, so two 25-leaf books cost 95000 - 45000 = 50000, that is
        // 25000 each.
        assertTrue(Host.waitUntil(() -> balance().compareTo(before.subtract(new BigDecimal("95000"))) == 0, 10000));
    }

    @Test
    public void requestChequesFromAnAccountsOperationsRequestsThemOnThatAccount() throws Exception {
        // Joan USD, not the customer's first account
        String usd = "01023500245103";
        PaymentsWalk walk = PaymentsWalk.fromAccountOperations("Joan USD", "Request cheques");
        // The chooser frame must show the USD account's number, the account whose operations
        // opened the page; on failure the message lists the frame's texts.
        View chosen = walk.shown(R.id.chooser_frame);
        assertTrue(Host.texts(chosen).toString(), FormWalk.shows(chosen, usd));
        walk.pick(R.id.cheques_request_type_picker, "25 leaves");
        walk.type(R.id.cheques_request_lots_quantity_cetv, "2");
        walk.pick(R.id.branches_picker, "Kampala Road");
        walk.tap(R.id.cheques_request_confirm_bt);
        walk.confirmWithSms();
        Bank bank = Host.server().bank();
        // The bank is read while holding its monitor, in step with any other code that locks the
        // same object.
        synchronized (bank) {
            List<JsonObject> requests = bank.requests(bank.customerByAlias(PaymentsWalk.ALIAS), "chequeBook");
            // The newest chequeBook request, the last in the list, must carry the USD account.
            assertEquals(usd, Bank.str(requests.get(requests.size() - 1), "AccountNumber"));
        }
    }

    /** The cancellations the bank recorded for the customer. */
    private static List<JsonObject> cancellations() {
        Bank bank = Host.server().bank();
        synchronized (bank) {
            return bank.requests(bank.customerByAlias(PaymentsWalk.ALIAS), "chequeCancel");
        }
    }

    /**
     * Fills the form and taps its button but leaves the SMS confirmation to the caller, because an
     * invalid form may need correcting first.
     */
    private static void cancel(PaymentsWalk walk, String reason, String first, String last) {
        walk.sees(PaymentsWalk.ACCOUNT);
        walk.pick(R.id.cancel_cheque_reason_sp, reason);
        walk.type(R.id.external_first_cheque_et, first);
        walk.type(R.id.external_last_cheque_et, last);
        walk.tap(R.id.generic_trx_btn);
    }

    private static void assertCancelled(JsonObject cancellation, String first, String last, String reason) {
        assertEquals(first, Bank.str(cancellation, "FirstCheque"));
        assertEquals(last, Bank.str(cancellation, "LastCheque"));
        assertEquals(reason, Bank.str(cancellation, "ReasonDescription"));
    }

    @Test
    public void cancellationsAreRecordedWithTheirRangeAndReason() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("cancelChequesPage");
        // Counted first because the bank keeps cancellations from earlier tests; the new records
        // are then found at this index and after it.
        int earlier = cancellations().size();
        // An empty first cheque number brings up the invalid-description error; the field is then
        // filled and the button tapped again.
        cancel(walk, "Cheque stolen", "", "000110");
        walk.sees(walk.activity.getString(R.string.error_invalid_description));
        walk.type(R.id.external_first_cheque_et, "000105");
        walk.tap(R.id.generic_trx_btn);
        walk.confirmWithSms();
        assertTrue(Host.waitUntil(() -> cancellations().size() == earlier + 1, 10000));
        assertCancelled(cancellations().get(earlier), "000105", "000110", "Cheque stolen");

        walk.navigate("cancelChequesPage");
        // A range of one cheque, with first and last equal, is accepted and recorded as such at
        // index earlier + 1.
        cancel(walk, "Cheque lost", "000120", "000120");
        walk.confirmWithSms();
        assertTrue(Host.waitUntil(() -> cancellations().size() == earlier + 2, 10000));
        assertCancelled(cancellations().get(earlier + 1), "000120", "000120", "Cheque lost");
    }
}

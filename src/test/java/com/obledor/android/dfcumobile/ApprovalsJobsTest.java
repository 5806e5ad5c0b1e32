package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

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
        Host.server();
    }

    private static PrivateActivity open(String alias, String password, String page) {
        PrivateActivity privateArea = Journey.logIn(openLogin(), alias, password);
        PageRouter.navigate(privateArea, page, null, false);
        return privateArea;
    }

    private static com.obledor.android.dfcumobile.Public.login.LoginActivity openLogin() {
        try {
            return Journey.openLogin();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The list row that shows the text. */
    private static View row(String text) {
        Screen.shows(text);
        View view = Screen.withText(text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The operation of the customer's that the seed or the app describes so. */
    private static JsonObject operation(String alias, String description) {
        return Bank.first(Bank.array(Host.server().bank().customerByAlias(alias), "Operations"), "TransactionDescription", description);
    }

    @Test
    public void myPendingOperationsListTheCustomersOperationAwaitingApproval() {
        open("jnamukasa", "Kampala#2024", "myPendingOperationsPage");
        Screen.shows("School fees Kampala Parents School", "850,000");
    }

    @Test
    public void anOperationDeclinedAloneIsCancelled() {
        open("pokello", "Gulu!Town77", "pendingOperationsListPage");
        Screen.tap(row("Transfer to Grace Atim (Stanbic Bank)").findViewById(R.id.end_action_rl));
        Screen.tap(Screen.byId(R.id.cancel_operation));
        Screen.tap("Yes cancel");
        Screen.shows("Cancel transfer success");
        assertEquals("Cancelled", Bank.str(operation("pokello", "Transfer to Grace Atim (Stanbic Bank)"), "OperationStatusDescription"));
    }

    @Test
    public void anOperationDeclinedInBulkIsCancelled() {
        open("pokello", "Gulu!Town77", "pendingOperationsBulkPage");
        Screen.tap(row("Transfer to Moses Kato (Centenary Bank)").findViewById(R.id.selected_item));
        Screen.tap(Screen.byId(R.id.decline_button));
        Screen.tap("Decline operations button message");
        Screen.shows("Cancel success message");
        assertEquals("Cancelled", Bank.str(operation("pokello", "Transfer to Moses Kato (Centenary Bank)"), "OperationStatusDescription"));
    }

    @Test
    public void anExternalApprovalDeclinedIsCancelled() {
        open("jnamukasa", "Kampala#2024", "externalPendingOperations");
        Screen.tap(row("Login from a new device (Tecno Spark)").findViewById(R.id.pending_operations_recycler_view));
        Screen.tap("Operations list decline");
        Screen.tap("Yes cancel");
        Screen.shows("Operation successfully deleted");
        JsonObject approval = Bank.first(Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "ExternalApprovals"),
                "RequestReference", "EXT-7781");
        assertEquals("Cancelled", Bank.str(approval.getAsJsonObject("Status"), "Description"));
    }
}

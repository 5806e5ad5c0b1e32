/*
 * Exercises the quick actions page. The page has a list of actions that a tap toggles, and a row
 * at the top holding the enabled ones in the order they were enabled, up to four. Helpers read the
 * names in the row, scroll the list to an action and touch it, and wait for the row to grow or
 * shrink by the expected count. One test leaves the page, logs out and back in, and checks that
 * the row is rebuilt from the stored actions and still counts toward the limit. The stub server is
 * started once for the class.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.obledor.android.dfcumobile.Private.PrivateActivity;

import app.host.Host;

/** Quick actions, opened from the drawer: the actions a customer enables fill the row at the top. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickActionsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** The names in the row of enabled actions. */
    private static List<String> row(View root) {
        // Only children that carry a name view are counted, so any other child of the row is
        // skipped.
        List<String> names = new ArrayList<>();
        ViewGroup row = root.findViewById(R.id.quick_actions_enabled_ll);
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView name = row.getChildAt(i).findViewById(R.id.quick_action_name_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Scrolls the list to the action and taps it. */
    private static void tap(View root, String name) {
        RecyclerView list = ((SuperRecyclerView) root.findViewById(R.id.quick_actions_list_srv)).getRecyclerView();
        // Polls up to 20000 ms until the list has an adapter with at least one item.
        assertTrue("no actions listed", Host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20000));
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // A wait whose condition is always false simply lets time pass, 50 ms, so the scrolled
            // row can be laid out.
            Host.waitUntil(() -> false, 50);
            // The holder is null when the position is not laid out, so that position is passed
            // over.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && name.equals(((TextView) holder.itemView.findViewById(R.id.quick_action_name_tv)).getText().toString())) {
                Screen.touch(holder.itemView);
                return;
            }
        }
        // Reached only when no laid-out row carried the name.
        throw new AssertionError("no action " + name);
    }

    /** Taps the action and waits until the row has grown (by 1) or shrunk (by -1) so. */
    private static void toggle(View root, String name, int change) {
        // The row must exist before its size is counted.
        assertTrue(Host.waitUntil(() -> root.findViewById(R.id.quick_actions_enabled_ll) != null, 20000));
        int before = row(root).size();
        tap(root, name);
        // With before = 2 and change = 1, this waits until the row holds 3 names; on failure it
        // shows the row.
        assertTrue(row(root).toString(), Host.waitUntil(() -> row(root).size() == before + change, 10000));
    }

    private static void enable(View root, String name) {
        toggle(root, name, 1);
    }

    @Test
    public void twoEnabledActionsFillTheRow() throws Exception {
        View root = Journey.openPage("quickActionsPage");
        enable(root, "Own account");
        enable(root, "Interbank account");
        // The row keeps the order in which the actions were enabled.
        assertEquals(java.util.Arrays.asList("Own account", "Interbank account"), row(root));
    }

    @Test
    public void aSwitchedOffActionLeavesTheRowAndAFifthShowsTheLimit() throws Exception {
        View root = Journey.openPage("quickActionsPage");
        // Four enabled actions fill the row to its limit.
        for (String name : new String[]{"Own account", "Same bank account", "Interbank account", "Mobile number transfers"}) {
            enable(root, name);
        }
        // Switching one off takes the row from 4 to 3.
        toggle(root, "Same bank account", -1);
        assertEquals(java.util.Arrays.asList("Own account", "Interbank account", "Mobile number transfers"), row(root));
        // This refills the fourth place, so tapping another action now would be a fifth.
        enable(root, "Services payment");
        tap(root, "Same bank account");
        // The limit dialog shows, and the row on the next line stays unchanged.
        assertTrue(Walk.dialogShows("You can display up to 4 quick actions for quick access."));
        assertEquals(java.util.Arrays.asList("Own account", "Interbank account", "Mobile number transfers", "Services payment"), row(root));
    }

    /** Leaves for the products and opens the page again from the drawer; its root once its row shows the stored actions. */
    private static View reopened(PrivateActivity area, List<String> stored) {
        FormWalk.open(area, "productsListPage");
        // Waiting for the row to disappear ensures the page was really left, so the check below
        // sees a newly opened page.
        assertTrue(Host.waitUntil(() -> area.findViewById(R.id.quick_actions_enabled_ll) == null, 10000));
        View root = FormWalk.open(area, "quickActionsPage");
        // The row must equal the stored names in the same order.
        assertTrue(Host.waitUntil(() -> root.findViewById(R.id.quick_actions_enabled_ll) != null && row(root).equals(stored), 10000));
        return root;
    }

    @Test
    public void theStoredActionsFillTheRowOfAReopenedPageAndAfterANewLoginAndCountToTheLimit() throws Exception {
        // Logs in first, because this test needs the private area itself in order to leave the
        // page and log out.
        PrivateActivity area = Journey.logIn();
        View root = FormWalk.open(area, "quickActionsPage");
        List<String> stored = java.util.Arrays.asList("Own account", "Interbank account", "Services payment");
        for (String name : stored) {
            enable(root, name);
        }
        // The first reopen stays within the same session.
        reopened(area, stored);
        Journey.openFromDrawer(area, "logoutAction");
        // Confirms the logout dialog with "Yes", then logs in again using the remembered password.
        LoginSteps.tap(LoginSteps.dialogShowing(area.getString(R.string.dialog_logout_confirm)), "Yes");
        LoginSteps.typeRememberedPassword(LoginSteps.loginAfterLogout(), "Kampala#2024");
        // After the new login, the reopened page must still show the three stored actions.
        root = reopened(LoginSteps.dashboardShowing("02013500245102"), stored);
        // Three stored actions plus this one reach the limit of four.
        enable(root, "Mobile number transfers");
        // A fifth action must bring up the limit dialog.
        tap(root, "Same bank account");
        assertTrue(Walk.dialogShows("You can display up to 4 quick actions for quick access."));
    }
}

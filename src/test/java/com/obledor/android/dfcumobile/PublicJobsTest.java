/*
 * Drives the app's pre-login home under Robolectric, against the stub server that Host starts once
 * for the class. Each test reaches the home by opening the login form through Journey and pressing
 * back. It then taps or clicks views and asserts either on the texts Walk reads from the activity
 * or on the next activity start that Host records. The tests cover the campaign titles, the option
 * cards for contacts, branches and the product list, a campaign's link, and the account-opening
 * list with one product's details.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.branches.BranchesActivity;
import com.obledor.android.dfcumobile.Private.contacts.ContactsActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** The public jobs, from the pre-login home that the app's start shows: campaigns, the option cards, account opening. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublicJobsTest {

    /**
     * Runs once before any test so that every screen the tests open can load its data from the
     * server.
     */
    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** The pre-login home, back from the login form that the start walk opens. */
    private static LoginActivity preLogin() throws Exception {
        LoginActivity login = Journey.openLogin();
        // Back from the login form leaves the same activity showing the pre-login home, so the
        // caller inspects that activity.
        login.onBackPressed();
        return login;
    }

    @Test
    public void theHomeShowsTheBanksCampaignsAndEachOptionCardOpensItsScreen() throws Exception {
        LoginActivity home = preLogin();
        // The failure message lists every text shown, so a missing campaign title can be seen in
        // the report.
        assertTrue(Walk.texts(home).toString(), Walk.shows(home, "Smart Saver", "School fees in a tap"));

        // The other-options entry must be opened first, so that the option cards are there to tap.
        Walk.tap(home, R.id.toolbar_other_options_ll);
        Walk.tap(home, R.id.contacts_card_ll);
        // Waits up to 5000 ms for the intent the card fires; the contacts screen is then built
        // from that same intent, so it gets whatever extras the app passed.
        Intent contacts = Host.nextStartedActivity(5000);
        assertEquals(ContactsActivity.class.getName(), contacts.getComponent().getClassName());
        ContactsActivity contactsScreen = Robolectric.buildActivity(ContactsActivity.class, contacts).setup().get();
        assertTrue(Walk.texts(contactsScreen).toString(), Walk.shows(contactsScreen, "+256414351000", "www.bank.example"));
        // Closing the contacts screen sends the taps that follow back to the home.
        contactsScreen.onBackPressed();

        Walk.tap(home, R.id.branches_card_ll);
        // For branches only the started class is checked; no screen is built from the intent.
        assertEquals(BranchesActivity.class.getName(), Host.nextStartedActivity(5000).getComponent().getClassName());

        Walk.tap(home, R.id.for_you_card_ll);
        // The for-you card changes the home in place, so its loan list is read from the same
        // activity.
        assertTrue(Walk.texts(home).toString(), Walk.shows(home, "Personal loan", "Home loan"));
    }

    @Test
    public void theForYouListShowsAgainBackFromTheOptionsOpenedOverIt() throws Exception {
        LoginActivity home = preLogin();
        Walk.tap(home, R.id.toolbar_other_options_ll);
        Walk.tap(home, R.id.for_you_card_ll);
        assertTrue(Walk.texts(home).toString(), Walk.shows(home, "Personal loan", "Home loan"));
        // the page's toolbar arrow opens the options over it; back returns to the list
        Screen.tap(Journey.navigationButton(home));
        // The contacts title, read from the app's resources, shows that the options page now lies
        // over the list.
        assertTrue(Walk.texts(home).toString(), Walk.shows(home, home.getString(R.string.contacts_contacts)));
        home.onBackPressed();
        // The same two loans show again, so back removed only the options page.
        assertTrue(Walk.texts(home).toString(), Walk.shows(home, "Personal loan", "Home loan"));
    }

    @Test
    public void touchingACampaignOpensItsLink() throws Exception {
        LoginActivity home = preLogin();
        ViewPager pager = home.findViewById(R.id.auto_scroll_view_pager);
        // A one-element array lets the lambda hand back the page it found.
        View[] page = new View[1];
        // Polls up to 20000 ms because the page with this title may not be attached to the pager
        // yet.
        assertTrue(Walk.texts(home).toString(), Host.waitUntil(() -> (page[0] = pageShowing(pager, "School fees in a tap")) != null, 20000));
        // a swipe to its page, come to rest (the pager turns its pages by itself)
        pager.setCurrentItem(page[0].getLeft() / pager.getWidth(), false);
        Screen.touch(page[0]);
        // The touched campaign should start a view intent whose data is the campaign's link.
        Intent link = Host.nextStartedActivity(5000);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.bank.example/school-fees", link.getDataString());
    }

    /** The pager's page that shows the title, or null. */
    private static View pageShowing(ViewPager pager, String title) {
        // Only pages attached to the pager are searched, so null means the title is not among them
        // yet, and the caller keeps polling.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Screen.withText(pager.getChildAt(i), title) != null) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void accountOpeningListsTheBanksAccountsAndTheChosenOneLeadsToItsDetails() throws Exception {
        LoginActivity home = preLogin();
        // no finger reaches the button: the app hides it (PreLoginFragment sets it GONE); its listener opens the job
        home.findViewById(R.id.login_open_account).performClick();
        // Both account products must be listed before a row is picked.
        assertTrue(Walk.texts(home).toString(), Walk.shows(home, "Smart Saver account", "Everyday current account"));

        SuperRecyclerView list = (SuperRecyclerView) Walk.shown(home, R.id.saving_products);
        // Child 1 is the second laid-out row, the current account, because the list shows the
        // products in the order asserted above.
        View secondRow = list.getRecyclerView().getChildAt(1);
        // The touch goes to the row's own details button, not to the row itself.
        Screen.touch(secondRow.findViewById(R.id.view_details_button));
        // The details page repeats the product's name and shows its opening amount and monthly
        // fee.
        assertTrue(Walk.texts(home).toString(), Walk.shows(home, "Everyday current account",
                "Opens with UGX 100,000; a monthly fee of UGX 10,000."));
    }
}

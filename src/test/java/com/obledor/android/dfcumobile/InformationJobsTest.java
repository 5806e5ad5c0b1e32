/*
 * Runs information jobs of the private area through the real activities against the stub server:
 * the currency converter, the message boxes, and the branch locator with its map, search and
 * filter. Helpers turn the next started Intent into a built activity, wait for a finished activity
 * and tear it down, and reload a page by visiting the dashboard first. With these, a test can
 * check both the server's stored customer data and what the reloaded page lists.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;

import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.GraphicsMode;

import app.filter.PageRouter;
import app.host.Host;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import stubs.server.Bank;

/** Information jobs of the private area (converter, messages, branches, notifications), each from the login and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InformationJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Types the amount and presses the keyboard's done key. */
    private static void enter(int id, String text) {
        // Screen.byId returns the field typed as the custom edit text, whose inner EditText
        // receives the editor action below.
        CustomEditTextView field = Screen.byId(id);
        field.setText(text);
        // Calling onEditorAction with IME_ACTION_DONE on the inner EditText runs the field's done
        // handling, as the keyboard key would. The converter result is only read after this.
        field.getEditTextView().onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void theConverterConvertsTwoAmountsAtTheBanksRatesAndAsksForAMissingOne() throws Exception {
        Journey.openPage("currencyConverterPage");
        Screen.shows("UGX");
        // An empty amount must be refused with the app's number message before any valid amount is
        // entered.
        enter(R.id.amount_et, "");
        Screen.shows("Enter a valid number");
        enter(R.id.amount_et, "1000000");
        Screen.pick(R.id.to_currency_sp, "USD");
        // 1,000,000 UGX into USD must read 270.27, so the seed rates put about 3700 shillings to
        // the dollar (1,000,000 / 270.27 ≈ 3700).
        Screen.shows("270.27 USD");
        Screen.pick(R.id.from_currency_sp, "EUR");
        enter(R.id.amount_et, "250");
        // With the source switched to EUR and USD still the target, 250 must give 271.96, about
        // 1.088 dollars per euro (271.96 / 250).
        Screen.shows("271.96 USD");
    }

    /** Opens the screen the app started (an activity), as the phone does. */
    private static ActivityController<? extends Activity> next() throws Exception {
        Intent intent = Host.nextStartedActivity(10000);
        assertTrue("no screen opened", intent != null);
        // The class named in the Intent is loaded by name and built with that Intent, so the
        // screen receives the extras the app passed. A null Intent has already failed the
        // assertion above.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Goes home, then back to the page from the drawer (the page loads anew). */
    private static void reopen(PrivateActivity privateArea, String page) {
        Journey.openFromDrawer(privateArea, "dashboardPage");
        // A wait whose condition never holds, used as a half-second pause between leaving for the
        // dashboard and opening the page again, so the page loads anew.
        Host.waitUntil(() -> false, 500);
        Journey.openFromDrawer(privateArea, page);
    }

    /** The phone closes a screen that finished. */
    private static void closed(ActivityController<? extends Activity> screen) {
        // Polls isFinishing for up to ten seconds. Only then is the controller moved through
        // pause, stop and destroy, as the system would do once the screen finished.
        assertTrue(screen.get() + " did not finish", Host.waitUntil(screen.get()::isFinishing, 10000));
        screen.pause().stop().destroy();
    }

    @Test
    public void aMessageIsReadOneDeletedAndOneSentEachUnderItsBox() throws Exception {
        PrivateActivity privateArea = Journey.logIn();
        Journey.openFromDrawer(privateArea, "messagesPage");
        Screen.tap("Never share your PIN");
        ActivityController<? extends Activity> details = next();
        // The body is a WebView, and its shadow records the last loadData call. The wait therefore
        // checks that recorded data for the message text rather than any rendered view.
        ShadowWebView body = Shadows.shadowOf((WebView) details.get().findViewById(R.id.message_body));
        assertTrue("the message is not shown", Host.waitUntil(() -> body.getLastLoadData() != null
                && body.getLastLoadData().data.contains("The bank will never ask for your PIN"), 10000));
        details.get().finish();
        closed(details);
        // Opening the message must be stored on the server: the seed customer's message with that
        // subject has IsRead equal to "true".
        assertEquals("true", Bank.str(message("Never share your PIN"), "IsRead"));

        Screen.tap("Delete");
        Screen.tap("Yes, delete");
        Screen.tap("The message was deleted.");
        // The boxes are read from a reloaded page, where the deleted message must now be under
        // Deleted.
        reopen(privateArea, "messagesPage");
        Screen.tap("Deleted");
        Screen.shows("Never share your PIN");

        Screen.tap("New message");
        ActivityController<? extends Activity> compose = next();
        Screen.tap(compose.get().findViewById(R.id.toolbar_container_send_message));
        // Sending the empty compose form must show the form's error text. The type, subject and
        // body are then filled and the form is sent again.
        Screen.tap("Some fields are missing or incorrect.");
        Screen.pick(R.id.message_type_picker, "Information");
        ((CustomEditTextView) compose.get().findViewById(R.id.message_subject_cetv)).setText("Card not delivered");
        ((CustomEditTextView) compose.get().findViewById(R.id.message_body_cetv)).setText("My Visa card has not reached the Jinja branch.");
        Screen.tap(compose.get().findViewById(R.id.toolbar_container_send_message));
        // A sent message must finish the compose screen, which is then torn down.
        closed(compose);
        reopen(privateArea, "messagesPage");
        Screen.tap("Sent");
        Screen.shows("Card not delivered");
        TextView subject = Screen.withText("Card not delivered");
        Rect seen = new Rect();
        // The subject must not be clipped: its global visible rectangle must exist and have the
        // view's full height.
        assertTrue("the subject is cut: " + seen, subject.getGlobalVisibleRect(seen) && seen.height() == subject.getHeight());
        Screen.tap("Received");
        // The sent subject must not show under Received within three seconds, so a false result
        // from the wait is the pass here.
        assertFalse(Host.waitUntil(() -> Screen.texts().contains("Card not delivered"), 3000));
    }

    private static com.google.gson.JsonObject message(String subject) {
        // Reads the seed customer's first stored message whose Subject equals the text, straight
        // from the stub server's data.
        return Bank.first(Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "Messages"), "Subject", subject);
    }

    /** A marker tapped, then the page left before its popup shows: the dashboard stays, with no popup over it. */
    @Test
    public void theBranchLocatorLeftRightAfterAMarkerTapShowsNoPopupLater() throws Exception {
        PrivateActivity privateArea = Journey.logIn();
        Journey.openFromDrawer(privateArea, "branchesPage");
        Screen.shows("Kampala Road");
        // The map is read by reflection from the field named map of the fragment that holds the
        // branch list.
        GoogleMap map = ReflectionHelpers.getField(FragmentManager.findFragment(Screen.byId(R.id.listview_branches)), "map");
        assertTrue(Host.waitUntil(() -> map.getMarkers().size() == 3, 5000));
        // The first marker is tapped and the page is left at once. The four-second pause then
        // gives any late popup time to appear before asserting that no Directions text shows.
        map.performMarkerClick(map.getMarkers().get(0));
        Journey.openFromDrawer(privateArea, "dashboardPage");
        Host.waitUntil(() -> false, 4000);
        assertFalse(Screen.texts().toString(), Screen.texts().contains("Directions"));
    }

    /** Searches the branches by the name typed, and waits for the list to show only the one found. */
    private static void search(String name, String found, String address, String other) {
        ((android.widget.AutoCompleteTextView) Screen.byId(R.id.current_access_key)).setText(name);
        // The branch found and its address must show, and the other branch must leave the list
        // within five seconds.
        Screen.shows(found, address);
        assertTrue(other + " still listed", Host.waitUntil(() -> !Screen.texts().contains(other), 5000));
    }

    @Test
    public void theBranchLocatorFindsTheBranchesSearchedByName() throws Exception {
        Journey.openPage("branchesPage");
        Screen.shows("Kampala Road", "Jinja Main Street");
        // the phone has Play services: no dialog, and the seed's places are marked on the map
        assertFalse(Screen.texts().toString(), Screen.texts().toString().contains("Google Play services"));
        GoogleMap map = ReflectionHelpers.getField(FragmentManager.findFragment(Screen.byId(R.id.listview_branches)), "map");
        assertTrue(Host.waitUntil(() -> map.getMarkers().size() == 3, 5000));
        // The three seed places must be marked in this order with these titles and coordinates.
        // Any change of order, title or position fails the string comparison.
        assertEquals("[Kampala Road lat/lng: (0.3136,32.5811), Jinja Main Street lat/lng: (0.4244,33.2042), ATM Acacia Mall lat/lng: (0.339,32.586)]",
                map.getMarkers().stream().map(m -> m.getTitle() + " " + m.getPosition()).collect(Collectors.toList()).toString());
        search("Jinja", "Jinja Main Street", "Main Street 12 Jinja", "Kampala Road");
        search("Kampala", "Kampala Road", "Plot 26 Kyadondo Road Kampala", "Jinja Main Street");
        // the ATMs taken off in the filter: the branches are listed again, and a tap opens the one tapped
        Taps.tap(R.id.toolbar_filter);
        Taps.tap(R.id.atm_cb);
        Taps.tap("Jinja Main Street");
        // The tapped branch's detail screen is started with the tapped title in its branchTitle
        // extra.
        assertEquals("Jinja Main Street", Host.nextStartedActivity(10000).getStringExtra("branchTitle"));
    }
}

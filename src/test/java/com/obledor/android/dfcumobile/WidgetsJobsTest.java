/*
 * Robolectric tests of the widget settings page, driven by taps on the rendered views and checked
 * both on screen and in the customer data held by the test server. Host.server() runs once for the
 * class. Each test then opens the page with PersonalDataJobsTest's helpers, turns on a section's
 * switch and adds widgets through that section's add dialog. Results that arrive later, such as a
 * registered device key or a refreshed list, are awaited with Host.waitUntil before they are
 * asserted, and most assertions report Screen.texts() as their message.
 */
package com.obledor.android.dfcumobile;

import static com.obledor.android.dfcumobile.PersonalDataJobsTest.customer;
import static com.obledor.android.dfcumobile.PersonalDataJobsTest.open;
import static com.obledor.android.dfcumobile.PersonalDataJobsTest.shown;
import static org.junit.Assert.assertTrue;

import com.dfcu.android.dfcumobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;
import stubs.server.Bank;

/** Widget settings from the login and the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsJobsTest {

    /**
     * Runs once, before the first test, so both tests read the server's data through Bank after
     * the same Host.server() call.
     */
    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Taps the row as a finger does: it must be shown, with a size. */
    static void tapRow(int id) {
        Screen.tap(shown(id));
    }

    /** Opens the add dialog, picks and adds each favourite, closes the dialog. */
    static void addFavourites(String... favourites) {
        tapRow(R.id.new_widget_favourites_ll);
        Screen.shows("Add a favourite widget");
        // All names must be listed before any is picked, so a missing favourite fails here, before
        // the dialog's state changes.
        Screen.shows(favourites);
        for (String favourite : favourites) {
            // Favourites are picked and confirmed with the add row one at a time, and the dialog
            // stays open between them. It is closed once, after the last one.
            Screen.tap(Screen.withText(favourite));
            tapRow(R.id.bottom_bar_add_option_ll);
        }
        tapRow(R.id.add_widget_close);
    }

    @Test
    public void twoFavouriteWidgetsAreAddedAndListedAndAFifthIsRefused() {
        open("widgetsPage");
        Screen.tap(shown(R.id.widget_settings_favourites_switch));
        // Turning the favourites switch on is expected to register a device key with the server.
        // The test goes on to add favourites only once the customer's _Biometrics array holds an
        // entry, and passes 20000 as the wait's limit.
        assertTrue("no device key registered", Host.waitUntil(() -> Bank.array(customer(), "_Biometrics").size() > 0, 20000));
        addFavourites("Peter Okello", "Christine Nabirye");
        androidx.recyclerview.widget.RecyclerView listed = shown(R.id.widget_settings_favourites_account_list_rv);
        // The adapter is checked for null first because the list may have none until the
        // favourites load. Two adds give a count of 2.
        assertTrue(Screen.texts().toString(), Host.waitUntil(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() == 2, 20000));
        assertTrue(Screen.texts().toString(), Screen.withText(listed, "Peter Okello") != null && Screen.withText(listed, "Christine Nabirye") != null);
        // two more fill the four widget places; a fifth is refused with the app's warning
        addFavourites("MTN airtime", "Airtel airtime");
        // 2 + 2 = 4 items, all the places the page has, so the next tap of the add row must give
        // the limit warning instead of the dialog.
        assertTrue(Screen.texts().toString(), Host.waitUntil(() -> listed.getAdapter().getItemCount() == 4, 20000));
        tapRow(R.id.new_widget_favourites_ll);
        Screen.shows("You have reached the maximum number of favourite widgets.");
    }

    @Test
    public void twoProductWidgetsAreAddedAndListed() {
        open("widgetsPage");
        Screen.tap(shown(R.id.widget_settings_products_switch));
        androidx.recyclerview.widget.RecyclerView listed = shown(R.id.widget_settings_products_account_list_rv);
        // Counted before any add, so the test holds whatever widgets the server already keeps. The
        // list is later expected to show this number plus the two added.
        int before = Bank.array(customer(), "Widgets").size();
        for (String[] product : new String[][]{{"Dollars", "01023500245103"}, {"Salary", "01013500245101"}}) {
            tapRow(R.id.new_widget_products_ll);
            Screen.shows("Add a product widget");
            // The picker is reopened on every attempt until an entry ending in the account number
            // shows, since the accounts may arrive after the dialog opens.
            assertTrue(Screen.texts().toString(), Host.waitUntil(() -> {
                Screen.open(shown(R.id.product_chooser_picker));
                return Screen.texts().stream().anyMatch(text -> text.endsWith(product[1]));
            }, 20000));
            // Taps the first text ending in the account number. get() finds one because the wait
            // above has just seen it.
            Screen.tap(Screen.texts().stream().filter(text -> text.endsWith(product[1])).findFirst().get());
            ((android.obledor.com.uicomponents.customEditTextView.CustomEditTextView) shown(R.id.widget_manage_name_cetv)).setText(product[0]);
            tapRow(R.id.bottom_bar_add_option_ll);
            // the dialog closes and the settings list shows the new widget (the add row reads as the dialog's title)
            assertTrue(Screen.texts().toString(), Host.waitUntil(() -> Screen.withText(listed, product[0]) != null, 20000));
        }
        assertTrue(Screen.texts().toString(), listed.getAdapter().getItemCount() == before + 2 && Screen.withText(listed, "Dollars") != null);
        com.google.gson.JsonArray widgets = Bank.array(customer(), "Widgets");
        // The server must hold both new widgets too: two more entries than before, with both
        // account numbers somewhere in the array's JSON.
        assertTrue(widgets.toString(), widgets.size() == before + 2 && widgets.toString().contains("01013500245101") && widgets.toString().contains("01023500245103"));
    }
}

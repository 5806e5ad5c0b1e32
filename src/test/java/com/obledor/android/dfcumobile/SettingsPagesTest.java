/*
 * Drives each settings page after login against the stub bank: changing the access code and
 * sharing that change's result, defining security questions, renaming accounts and choosing the
 * main one, and using, editing and deleting favourites. Each test reads the customer's record in
 * the bank after the UI steps to check what was stored. The helper row polls a list for the row
 * showing a text, with recycler finding the RecyclerView inside wrapper views. openFavourite and
 * use drive the favourite detail screen and hand its result back to the page's activity by hand.
 * Tests that change the password change it back, so the stored password ends where it began.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dfcu.android.dfcumobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

import com.obledor.android.dfcumobile.Private.settings.customizeFavourites.CustomizeFavouritesDetailActivity;
import com.obledor.android.dfcumobile.Private.settings.customizeFavourites.CustomizeFavouritesEditActivity;

/** The settings pages, each from the login and its drawer item to what the bank then holds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsPagesTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Logs in with the password, changes it to the new one on the page and confirms with the SMS code. */
    private static void changeAccessCode(String password, String newPassword) throws Exception {
        // Logs in with the given password, so the second call of a pair succeeds only if the first
        // change was stored.
        PaymentsWalk walk = new PaymentsWalk(Journey.logIn(Journey.openLogin(), PaymentsWalk.ALIAS, password));
        walk.navigate("changeAccessCodePage");
        // The page must show the CustomerId held in the bank's record for this customer.
        walk.sees(stubs.server.Bank.str(Host.server().bank().customerByAlias(PaymentsWalk.ALIAS), "CustomerId"));
        walk.type(R.id.change_password_old_password_cetv, password);
        walk.type(R.id.change_password_new_password_1_cetv, newPassword);
        walk.type(R.id.change_password_new_password_2_cetv, newPassword);
        walk.tap(R.id.change_password_confirm_bt);
        // The SMS code completes the change; after it the stored Password must equal the new one.
        walk.confirmWithSms();
        assertEquals(newPassword, Host.server().bank().customerByAlias(PaymentsWalk.ALIAS).get("Password").getAsString());
    }

    @Test
    public void theAccessCodeIsChangedTwiceEachNextLoginTakingIt() throws Exception {
        changeAccessCode("Kampala#2024", "Nile*River88");
        // Logs in with the new code and sets the first one again, leaving the bank as it started.
        changeAccessCode("Nile*River88", "Kampala#2024");
    }

    @Test
    public void theAccessCodeChangesResultIsSharedAsAPdfAndByEMailItsMenuClosedByItsCloseIcon() throws Exception {
        changeAccessCode("Kampala#2024", "Nile*River88");
        com.google.gson.JsonObject customer = Host.server().bank().customerByAlias(PaymentsWalk.ALIAS);
        com.google.gson.JsonArray operations = customer.getAsJsonArray("Operations");
        // The access-code change is taken to be the last entry of the customer's Operations array.
        com.google.gson.JsonObject change = operations.get(operations.size() - 1).getAsJsonObject();
        assertEquals("Change of access code", stubs.server.Bank.str(change, "TransactionDescription"));
        // This OperationId must appear both in the PDF and in the mail subject.
        String operation = stubs.server.Bank.str(change, "OperationId");
        Taps.tap("Share");
        Taps.tap("Share as PDF");
        // Sharing as PDF starts a view intent, and the last path segment of its data names the
        // file under the app's storage path.
        Intent view = Host.nextStartedActivity(20000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // ISO-8859-1 maps each byte to one char, so the PDF's raw bytes can be searched as text.
        String pdf = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(app.util.FileHelper.getStoragePath(),
                view.getData().getLastPathSegment())), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains(operation) && pdf.contains("Change of access code"));
        // back from the viewer the menu still shows: its close icon closes it
        Taps.tap(R.id.menu_close_iv);
        // Polls until the PDF option is gone, which shows that the close icon closed the menu.
        assertTrue("the menu stays open", Host.waitUntil(() -> Taps.find("Share as PDF") == null, 5000));
        Taps.tap("Share");
        Taps.tap("Email");
        ((android.obledor.com.uicomponents.customEditTextView.CustomEditTextView) Taps.find(R.id.input_cetv)).setText("joan.namukasa@example.ug");
        Taps.tap(R.id.confirm_btn);
        Screen.shows("The email was sent");
        Walk.closeDialog();
        // The stub bank keeps sent mails on the customer under _SentMails; the last entry is this
        // mail.
        com.google.gson.JsonArray mails = stubs.server.Bank.array(customer, "_SentMails");
        com.google.gson.JsonObject mail = mails.get(mails.size() - 1).getAsJsonObject();
        assertEquals("joan.namukasa@example.ug", stubs.server.Bank.str(mail, "To"));
        // For an operation id X, the subject is "Operation X - Change of access code".
        assertEquals("Operation " + operation + " - Change of access code", stubs.server.Bank.str(mail, "Subject"));
        // Puts the original password back for later tests.
        changeAccessCode("Nile*River88", "Kampala#2024");
    }

    /** Picks a question and types its answer in each row of the page, then confirms with the SMS code. */
    private static String defineQuestions(PaymentsWalk walk, String... questionsAndAnswers) {
        walk.navigate("securityQuestionsPage");
        ViewGroup list = walk.shown(R.id.questions_list);
        // Both rows must exist before the loop reads child 0 and child 1.
        Host.waitUntil(() -> list.getChildCount() == 2, 15000);
        for (int row = 0; row < 2; row++) {
            View item = list.getChildAt(row);
            Screen.touch(item.findViewById(R.id.picker_main_layout));
            LoginSteps.tap(LoginSteps.dialogShowing(questionsAndAnswers[2 * row]), questionsAndAnswers[2 * row]);
            LoginSteps.type(item, R.id.change_security_answer_cetv, questionsAndAnswers[2 * row + 1]);
        }
        walk.tap(R.id.define_security_questions_confirm_bt);
        // On this page the save goes through the SMS code before the bank is read.
        walk.confirmWithSms();
        return Host.server().bank().customerByAlias(PaymentsWalk.ALIAS).get("SecurityQuestions").toString();
    }

    @Test
    public void twoQuestionPairsAreHeldInTurn() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("dashboardPage");
        // The second expectation holds only Q2 and Q4, so each confirm replaces the stored pair
        // rather than adding to it.
        assertEquals("[{\"Value\":\"Q1\",\"Description\":\"What is the name of your first school?\",\"Answer\":\"Budo\"},"
                + "{\"Value\":\"Q3\",\"Description\":\"In which town were you born?\",\"Answer\":\"Masaka\"}]",
                defineQuestions(walk, "What is the name of your first school?", "Budo", "In which town were you born?", "Masaka"));
        assertEquals("[{\"Value\":\"Q2\",\"Description\":\"What was the name of your first pet?\",\"Answer\":\"Simba\"},"
                + "{\"Value\":\"Q4\",\"Description\":\"What is your mother's maiden name?\",\"Answer\":\"Nakato\"}]",
                defineQuestions(walk, "What was the name of your first pet?", "Simba", "What is your mother's maiden name?", "Nakato"));
    }

    /** Renames the account in its row of the page. */
    private static void rename(PaymentsWalk walk, String account, String name) {
        // The pencil icon turns the row into an edit. The row is fetched again after the pause, so
        // the name field is searched in the view the list shows now.
        Screen.touch(row(walk, R.id.account_customization_lv, account).findViewById(R.id.edit_account_name_iv));
        // The condition is never true, so the call only lets its whole 300 ms pass.
        Host.waitUntil(() -> false, 300);
        View row = row(walk, R.id.account_customization_lv, account);
        LoginSteps.type(row, R.id.account_name_cetv, name);
        Screen.touch(row.findViewById(R.id.confirm_name_iv));
        // Tapping the success message's text dismisses it.
        Screen.tap(walk.activity.getString(R.string.personalization_accounts_success));
        stubs.server.Bank bank = Host.server().bank();
        // Polls the stored name for up to 10 s and fails if it never matches.
        org.junit.Assert.assertTrue(Host.waitUntil(() -> name.equals(
                bank.ownAccount(bank.customerByAlias(PaymentsWalk.ALIAS), account).get("Name").getAsString()), 10000));
    }

    @Test
    public void twoAccountsAreRenamedAndTheBankHoldsTheNames() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("customizeAccountsPage");
        rename(walk, "01013500245101", "Household");
        rename(walk, "01023500245103", "Travel dollars");
        stubs.server.Bank bank = Host.server().bank();
        assertEquals("Household", bank.ownAccount(bank.customerByAlias(PaymentsWalk.ALIAS), "01013500245101").get("Name").getAsString());
        assertEquals("Travel dollars", bank.ownAccount(bank.customerByAlias(PaymentsWalk.ALIAS), "01023500245103").get("Name").getAsString());
    }

    @Test
    public void theStarSavesTheMainAccountAndTheCancelIconLeavesAnEdit() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("customizeAccountsPage");
        stubs.server.Bank bank = Host.server().bank();
        com.google.gson.JsonObject customer = bank.customerByAlias(PaymentsWalk.ALIAS);
        // After the star, the bank must flag this account IsDefault and clear the flag on the
        // other account.
        Screen.touch(row(walk, R.id.account_customization_lv, "01023500245103").findViewById(R.id.account_is_main_iv));
        Screen.tap(walk.activity.getString(R.string.personalization_accounts_success));
        assertTrue(bank.ownAccount(customer, "01023500245103").get("IsDefault").getAsBoolean());
        assertFalse(bank.ownAccount(customer, "01013500245101").get("IsDefault").getAsBoolean());

        // The name stored before the edit, used to show that a cancelled edit leaves it as it was.
        String name = bank.ownAccount(customer, "01013500245101").get("Name").getAsString();
        Screen.touch(row(walk, R.id.account_customization_lv, "01013500245101").findViewById(R.id.edit_account_name_iv));
        Host.waitUntil(() -> false, 300);
        View row = row(walk, R.id.account_customization_lv, "01013500245101");
        LoginSteps.type(row, R.id.account_name_cetv, "Holiday");
        // The delete icon leaves the edit without saving the typed name.
        Screen.touch(row.findViewById(R.id.delete_name_iv));
        Host.waitUntil(() -> false, 300);
        View left = row(walk, R.id.account_customization_lv, "01013500245101");
        // After leaving the edit, the row shows the pencil again and hides the name field.
        assertFalse(left.findViewById(R.id.account_name_cetv).isShown());
        assertTrue(left.findViewById(R.id.edit_account_name_iv).isShown());
        assertEquals(name, bank.ownAccount(customer, "01013500245101").get("Name").getAsString());
    }

    /** The row of the shown list that shows the text. */
    static View row(PaymentsWalk walk, int listId, String text) {
        // The one-element array lets the lambda hand back the row it found.
        View[] found = new View[1];
        Host.waitUntil(() -> {
            // The list is looked up again on each poll and is null until the page has laid it out,
            // which the loop condition covers.
            ViewGroup list = recycler(walk.shown(listId));
            // Only laid-out children are searched, so the row must already be on screen.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (Host.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 20000);
        // Fails within 20 s, listing every text shown, when no row matched.
        org.junit.Assert.assertNotNull("no row shows " + text + ": " + walk.texts(), found[0]);
        return found[0];
    }

    /** Taps the favourite's row in the list and opens the detail screen the tap starts. */
    private static CustomizeFavouritesDetailActivity openFavourite(PaymentsWalk walk, String name) {
        Screen.touch(FormWalk.text(row(walk, R.id.favourites_list, name), name));
        CustomizeFavouritesDetailActivity detail = LoginSteps.opened(CustomizeFavouritesDetailActivity.class);
        LoginSteps.assertShows(detail, name);
        return detail;
    }

    /**
     * Opens the favourite's detail screen, which shows the texts, and taps its Use, which hands the favourite
     * back to the list's page to open its form.
     */
    static void use(PaymentsWalk walk, String name, String... shows) {
        CustomizeFavouritesDetailActivity detail = openFavourite(walk, name);
        LoginSteps.assertShows(detail, shows);
        LoginSteps.tap(detail.getWindow().getDecorView(), detail.getString(R.string.general_use));
        // Use finishes the detail screen, and the result is delivered only after that.
        org.junit.Assert.assertTrue("the detail screen stays open", Host.waitUntil(detail::isFinishing, 20000));
        // its window goes, as when the system destroys the finished screen
        detail.getWindowManager().removeViewImmediate(detail.getWindow().getDecorView());
        // The detail's result code and intent are handed to the page's activity through its
        // shadow, as on a return, so the page opens the favourite's form.
        shadowOf(walk.activity).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void eachSeedFavouriteOpensItsOperationAndItsFormFilledOneIsRenamedAndAnotherDeleted() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("customizeFavouritesPage");
        // Both favourites must pass by while the list scrolls before either is used.
        Taps.scrollShows(R.id.favourites_list, "Airtel airtime", "Christine Nabirye");
        use(walk, "Airtel airtime", "Mobile number", "256752123456", "Airtel Uganda");
        // The airtime form comes filled from the favourite: operator, number and amount.
        walk.sees("Airtel Uganda", "256752123456", "20000.00");
        walk.tap(R.id.generic_trx_btn);
        walk.confirmWithSms();
        walk.sees("20,000");
        walk.navigate("customizeFavouritesPage");
        Taps.scrollShows(R.id.favourites_list, "Christine Nabirye");
        use(walk, "Christine Nabirye", "Beneficiary account", "01013500401101");
        // The transfer form fills in later, so this polls until the account and amount fields hold
        // the favourite's values.
        org.junit.Assert.assertTrue(walk.texts().toString(), Host.waitUntil(() -> "01013500401101".equals(walk.fieldText(R.id.same_bank_transfer_iban_cetv))
                && walk.fieldText(R.id.same_bank_transfer_amount_cetv).startsWith("100000"), 20000));
        walk.tap(R.id.same_bank_transfer_confirm_bt);
        walk.confirmWithSms();
        walk.sees("100,000");

        walk.navigate("customizeFavouritesPage");
        Taps.scrollShows(R.id.favourites_list, "Peter Okello");
        // Edit starts the edit screen, which the test builds from the started intent.
        CustomizeFavouritesDetailActivity detail = openFavourite(walk, "Peter Okello");
        LoginSteps.assertShows(detail, "01013500310201");
        LoginSteps.tap(detail.getWindow().getDecorView(), detail.getString(R.string.general_edit));
        Intent editing = Host.nextStartedActivity(20000);
        CustomizeFavouritesEditActivity edit = org.robolectric.Robolectric.buildActivity(CustomizeFavouritesEditActivity.class, editing).setup().get();
        PaymentsWalk editWalk = new PaymentsWalk(edit);
        editWalk.type(R.id.name_value_cetv, "Peter rent");
        editWalk.tap(R.id.favorite_edit_save_changes);
        org.junit.Assert.assertTrue("the edit screen stays open", Host.waitUntil(edit::isFinishing, 20000));
        // The edit's result goes back to the detail screen, which then shows the success dialog.
        shadowOf(detail).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        LoginSteps.dialogShowing(detail.getString(R.string.edit_favorite_edit_success));
        Walk.closeDialog();
        stubs.server.Bank bank = Host.server().bank();
        com.google.gson.JsonArray favourites = bank.customerByAlias(PaymentsWalk.ALIAS).getAsJsonArray("Favourites");
        // The edited favourite is the one with Id 101 in the customer's Favourites.
        assertEquals("Peter rent", stubs.server.Bank.first(favourites, "Id", "101").get("Name").getAsString());

        // Back closes the edited favourite's detail screen, so the next favourite is opened from
        // the list.
        detail.onBackPressed();
        detail = openFavourite(walk, "MTN airtime");
        LoginSteps.tap(detail.getWindow().getDecorView(), detail.getString(R.string.general_delete));
        LoginSteps.tap(LoginSteps.dialogShowing(detail.getString(R.string.general_yesDelete)), detail.getString(R.string.general_yesDelete));
        org.junit.Assert.assertTrue(Host.waitUntil(detail::isFinishing, 20000));
        // The deleted favourite, Id 104, must be gone from the customer's Favourites.
        assertNull(stubs.server.Bank.first(favourites, "Id", "104"));
    }

    /** The list itself (a SuperRecyclerView wraps one). */
    private static ViewGroup recycler(View view) {
        // Searches depth-first and returns the first RecyclerView in the tree, or null when there
        // is none or the view has no children to search.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (ViewGroup) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

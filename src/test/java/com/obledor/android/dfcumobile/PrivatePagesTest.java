/*
 * Logs in as the seed customer and checks private pages by what they show: product balances,
 * exchange rates and FAQ answers. assertShows opens a page by tag and polls its root's texts until
 * all the expected ones appear. The drawer test walks every group and item, then waits for the
 * content frame to hold the fragment class that PageRouter maps the item's tag to, with matching
 * page data. It also fails if any shown text reads as its own resource name; placeholders collects
 * those texts from R.string by reflection.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.objects.ApplicationPage;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.filter.PageRouter;
import app.host.Host;

/** Jobs of the private area, each opened from the drawer after the seed customer's login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivatePagesTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    private static void assertShows(String pageTag, String... texts) throws Exception {
        View root = Journey.openPage(pageTag);
        List<String> expected = Arrays.asList(texts);
        // Polls for up to 20 seconds; on failure, the message lists the page's texts as shown.
        boolean shown = Host.waitUntil(() -> Host.texts(root).containsAll(expected), 20000);
        assertTrue(pageTag + " shows " + Host.texts(root), shown);
    }

    @Test
    public void theProductsPageListsTheCustomersAccountsWithTheirBalances() throws Exception {
        assertShows("productsListPage", "01013500245101", "4,850,000", "02013500245102", "12,000,000",
                "01023500245103", "1,250.00");
    }

    @Test
    public void theExchangeRatesPageListsTheBanksBuyingAndSellingRatesInTheBaseConsulted() throws Exception {
        assertShows("exchangeRatesPage", "3,950.00", "4,100.00", "27.50", "3,750.00");
        // Filtering to "US Dollar" through the search dialog must leave USD shown, together with
        // the EU row's rates.
        Screen.tap(Screen.byId(com.dfcu.android.dfcumobile.R.id.toolbar_search));
        Screen.pick(com.dfcu.android.dfcumobile.R.id.generic_filter_dialog_picker, "US Dollar");
        Screen.tap(Screen.byId(com.dfcu.android.dfcumobile.R.id.generic_filter_dialog_apply_bt));
        Screen.showsPart("USD");
        Screen.shows("EU", "1.082", "1.093");
    }

    @Test
    public void theFaqsPageListsTheBanksQuestionsAndOneTapOpensEachAnswer() throws Exception {
        assertShows("faqsPage", "How do I reset my password?", "How do I block a lost card?");
        assertTrue(answerOnTap("How do I reset my password?").contains("Use Forgot password on the login screen."));
        assertTrue(answerOnTap("How do I block a lost card?").contains("Call 0800 222 000 at any hour"));
    }

    /** Each drawer item (under its group) opens its page: the fragment and data of the page its tag names. */
    @Test
    public void eachDrawerItemOpensItsPage() throws Exception {
        // Each row lists the drawer group, the item under it and the page tag the router resolves.
        String[][] items = {
                {"Accounts", "Products list", "productsListPage"}, {"Accounts", "Integrated position", "velmeTorPage"},
                {"Transfers", "Interbank account", "otherBankTransferPage"}, {"Transfers", "To a mobile number", "garlaNixTransferPage"},
                {"Transfers", "Standing orders", "scheduledOrdersPage"},
                {"Payments", "Data bundles", "databundlePaymentPage"}, {"Payments", "Mobile money history", "walletTransactionStatusPage"},
                {"Payments", "UEDCL", "uedclPaymentPage"}, {"Payments", "NSSF", "nssfPaymentPage"},
                {"Payments", "City authority", "lansaVanPaymentPage"}, {"Payments", "Payway", "paywayPaymentPage"},
                {"Payments", "QR payment", "qrCodePaymentPage"}, {"Payments", "Request QR payment", "qrCodeRequestPaymentPage"},
                {"Payments", "Cardless withdrawal", "cardlessPaymentPage"}, {"Payments", "Transactions cart", "transactionCartPage"},
                {"Cheques", "Issued cheques", "issuedChequesPage"}, {"Cheques", "Request cheques", "requestChequesPage"},
                {"Cheques", "Cancel cheques", "cancelChequesPage"}, {"Loans", "Payments plan", "loanPaymentsPlanPage"},
                {"Loans", "Mobile loan request", "albeniaRequestPage"}, {"Loans", "Mobile loan pay off", "albeniaPayOffPage"},
                {"Letters", "Letter of credit", "ixroTraPage"}, {"Letters", "Letter of guarantee", "letterOfGuaranteePage"},
                {"Approvals", "My pending operations", "myPendingOperationsPage"},
                {"Approvals", "External pending operations", "externalPendingOperations"}, {"Approvals", "Bulk approval", "pendingOperationsBulkPage"},
                {"Notifications", "Business notifications", "businessNotificationsPage"},
                {"Notifications", "Account notifications", "accountNotificationsPage"},
                {"Notifications", "Transaction notifications", "transactionNotificationsPage"},
                {"Notifications", "Security notifications", "securityNotificationsPage"},
                {"Notifications", "General notifications", "genericNotificationsPage"},
                {"Information", "Exchange rates", "exchangeRatesPage"}, {"Information", "Currency converter", "currencyConverterPage"},
                {"Information", "Frequently asked questions", "faqsPage"}};
        PrivateActivity privateArea = Journey.logIn();
        for (String[] item : items) {
            // The drawer is opened again for every item, and the group is tapped before its item.
            Journey.openDrawer(privateArea);
            Journey.tapInDrawer(privateArea, item[0]);
            Journey.tapInDrawer(privateArea, item[1]);
            ApplicationPage page = PageRouter.getPageByTag(item[2]);
            assertTrue(item[1] + " opens no " + item[2], Host.waitUntil(() -> {
                Fragment shown = privateArea.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                // Class equality alone is not enough when page data is set, so its otherData must
                // also equal the shown fragment's, as BaseFragment reports it.
                return shown.getClass() == page.getClassObj() && (page.getPageData() == null
                        || page.getPageData().getOtherData().equals(((BaseFragment) shown).getPageData().getOtherData()));
            }, 10000));
            List<String> named = new java.util.ArrayList<>(Screen.texts());
            // Only the shown texts that are also placeholder-like remain; any left over fails the
            // item.
            named.retainAll(placeholders(privateArea));
            assertTrue(item[1] + " shows its texts' names: " + named, named.isEmpty());
        }
    }

    /** Texts that read as their resource's name cut to its role (e.g. "Title", "Activate success message"). */
    private static java.util.Set<String> placeholders(android.content.Context context) throws Exception {
        List<String> roles = Arrays.asList("title", "header", "message", "label", "watermark", "placeholder", "hint",
                "error", "tab", "screen", "btn", "button");
        java.util.Set<String> found = new java.util.HashSet<>();
        // Every R.string field is resolved through the activity's resources with getString.
        for (java.lang.reflect.Field field : R.string.class.getFields()) {
            String text = context.getString(field.getInt(null));
            List<String> words = Arrays.asList(text.toLowerCase().split(" "));
            // The field name is split at camelCase boundaries and underscores. For example,
            // activateSuccessMessage becomes [activate, success, message], so "Activate success
            // message" counts: every word is in the name and the last word, "message", is a role.
            if (Arrays.asList(field.getName().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase().split("_")).containsAll(words)
                    && roles.contains(words.get(words.size() - 1))) {
                found.add(text);
            }
        }
        return found;
    }

    /** Taps the question once and reads the answer its page loads. */
    private static String answerOnTap(String question) {
        Screen.tap(question);
        // The question's grandparent is taken as the row that holds its answer frame.
        android.view.ViewGroup row = (android.view.ViewGroup) Screen.withText(question).getParent().getParent();
        android.view.ViewGroup frame = row.findViewById(com.dfcu.android.dfcumobile.R.id.web_content_frame);
        // The answer counts as shown only when the frame is visible and holds exactly one child,
        // the WebView.
        assertTrue(question + ": no answer shown", frame.isShown() && frame.getChildCount() == 1);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call; its data is the
        // HTML the answer loaded.
        return org.robolectric.Shadows.shadowOf((android.webkit.WebView) frame.getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }
}

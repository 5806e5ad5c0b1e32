/*
 * Robolectric tests drive the dashboard and the pages reached from it against the stub server.
 * They cover the slider's movements for each swiped account, e-mailing an account's details,
 * opening and using a favourite, the contact intents of a branch and an ATM, and sharing a loan
 * plan as a PDF. Robolectric records started activities instead of launching them, so the tests
 * take each next Intent from Host.nextStartedActivity and build the target activity themselves.
 * Where a result is needed, they hand it back through the shadow. Outcomes are checked on screen,
 * in the recorded intents, in a written file or in the bank's data.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obledor.android.dfcumobile.Private.branches.BranchesDetailsActivity;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;
import app.util.FileHelper;
import stubs.server.Bank;

/** The dashboard and what its bottom bar offers: documents, e-mails and a branch's contacts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardJobsTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    private static String sliderTexts() {
        // The header's texts are joined into one string, so contains tests substrings and the same
        // string serves as an assertion message.
        return Host.texts(Taps.find(R.id.layout_transactions_header)).toString();
    }

    @Test
    public void theSliderShowsLastWeeksMovementsOfTheAccountSwipedTo() throws Exception {
        Journey.openPage("dashboardPage");
        Screen.shows("Joan USD");
        // the header names the user logged in
        assertEquals("jnamukasa", ((TextView) Screen.byId(R.id.dashboard_username_tv)).getText().toString());
        // Movements load after the page shows, hence waits of up to 20 seconds.
        assertTrue(Host.waitUntil(() -> sliderTexts().contains("Card payment Acacia Mall"), 20000));
        // a swipe back to the first account
        ((ViewPager) Taps.find(R.id.horizontal_product_vp)).setCurrentItem(0);
        assertTrue(sliderTexts(), Host.waitUntil(() -> sliderTexts().contains("Airtime MTN 0772123456"), 20000));
        // The movement seen before the swipe must no longer show.
        assertFalse(sliderTexts().contains("Card payment Acacia Mall"));
        // the two cards, the last pages: the debit card's payments and the credit card's
        ViewPager pager = (ViewPager) Taps.find(R.id.horizontal_product_vp);
        // Pages count from zero, so with 5 pages this is index 3 and the last page is 4; the first
        // account's movement must also be gone.
        pager.setCurrentItem(pager.getAdapter().getCount() - 2);
        assertTrue(sliderTexts(), Host.waitUntil(() -> sliderTexts().contains("Card payment Ntinda supermarket")
                && !sliderTexts().contains("Airtime MTN 0772123456"), 20000));
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertTrue(sliderTexts(), Host.waitUntil(() -> sliderTexts().contains("Card payment Lugogo supermarket"), 20000));
    }

    @Test
    public void theAccountsDetailsAreEMailedToTheAddressTypedAndTheBankKeepsTheMail() throws Exception {
        Journey.openPage("currentAccountDetailsPage");
        Screen.shows("Account name");
        Taps.tap("Share");
        Taps.tap("Email");
        ((CustomEditTextView) Taps.find(R.id.input_cetv)).setText("joan.namukasa@example.ug");
        Taps.tap(R.id.confirm_btn);
        Screen.shows("The email was sent");
        // These are the mails the bank recorded for the customer; the newest one, the last, is
        // checked.
        JsonArray mails = Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "_SentMails");
        JsonObject mail = mails.get(mails.size() - 1).getAsJsonObject();
        assertEquals("joan.namukasa@example.ug", Bank.str(mail, "To"));
        assertEquals("Account details", Bank.str(mail, "Subject"));
    }

    @Test
    public void aFavouriteInTheDashboardsRowOpensItsDetailAndItsUseFillsItsForm() throws Exception {
        PaymentsWalk walk = PaymentsWalk.open("dashboardPage");
        RecyclerView favourites = walk.shown(R.id.dashboard_favourites_lv);
        // a swipe along the row until the favourite shows
        assertTrue(walk.texts().toString(), Host.waitUntil(() -> {
            for (int i = 0; Screen.withText(favourites, "Christine Nabirye") == null && favourites.getAdapter() != null && i < favourites.getAdapter().getItemCount(); i++) {
                favourites.scrollToPosition(i);
                Host.waitUntil(() -> Screen.withText(favourites, "Christine Nabirye") != null, 200);
            }
            return Screen.withText(favourites, "Christine Nabirye") != null;
        }, 20000));
        Screen.touch(Screen.withText(favourites, "Christine Nabirye"));
        Intent opened = Host.nextStartedActivity(10000);
        assertEquals(GenericDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The detail is built with the captured intent, so it gets the same extras the dashboard
        // sent.
        GenericDetailsActivity detail = Robolectric.buildActivity(GenericDetailsActivity.class, opened).setup().get();
        LoginSteps.assertShows(detail, "Beneficiary account", "01013500401101");
        LoginSteps.tap(detail.getWindow().getDecorView(), detail.getString(R.string.general_use));
        // Tapping use must finish the detail; the message shows if it does not.
        assertTrue("the detail screen stays open", Host.waitUntil(detail::isFinishing, 20000));
        // Passes the detail's result code and intent back to the dashboard as the system would
        // when it returns.
        shadowOf(walk.activity).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The transfer form must get the favourite's account and an amount starting with 100000, a
        // prefix so any decimals after it still match.
        assertTrue(walk.texts().toString(), Host.waitUntil(() -> "01013500401101".equals(walk.fieldText(R.id.same_bank_transfer_iban_cetv))
                && walk.fieldText(R.id.same_bank_transfer_amount_cetv).startsWith("100000"), 20000));
    }

    /** Opens a row of the locator's list as a finger does and taps its bar's call, e-mail and map. */
    private static List<String> contactsOf(String place) {
        Taps.scrollShows(R.id.listview_branches, place);
        Taps.tap(place);
        Intent next = Host.nextStartedActivity(10000);
        assertEquals(BranchesDetailsActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<BranchesDetailsActivity> details = Robolectric.buildActivity(BranchesDetailsActivity.class, next).setup();
        Taps.tap("Call");
        Intent call = Host.nextStartedActivity(5000);
        Taps.tap("Email");
        // Call's intent is taken as started. Email's and Directions' intents come wrapped, as a
        // chooser does, so the real intent is read from EXTRA_INTENT.
        Intent mail = Host.nextStartedActivity(5000).getParcelableExtra(Intent.EXTRA_INTENT);
        Taps.tap("Directions");
        Intent map = Host.nextStartedActivity(5000).getParcelableExtra(Intent.EXTRA_INTENT);
        // Ends the built activity's lifecycle before the next row is opened.
        details.pause().stop().destroy();
        // Returns the call's action and URI, the mail's first address, and the map's action and
        // URI.
        return Arrays.asList(call.getAction() + " " + call.getData(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0],
                map.getAction() + " " + map.getData());
    }

    @Test
    public void theBarOfABranchAndOfAnAtmCallsEMailsAndMapsThem() throws Exception {
        // ACTION_CALL needs CALL_PHONE, so the permission is granted before the Call button is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Journey.openPage("branchesPage");
        assertEquals(Arrays.asList(Intent.ACTION_CALL + " tel:+256434122000", "jinja@example.ug",
                Intent.ACTION_VIEW + " geo:0,0?q=0.4244,33.2042"), contactsOf("Jinja Main Street"));
        assertEquals(Arrays.asList(Intent.ACTION_CALL + " tel:+256414351111", "atm.support@example.ug",
                Intent.ACTION_VIEW + " geo:0,0?q=0.3390,32.5860"), contactsOf("ATM Acacia Mall"));
    }

    @Test
    public void theChosenLoansPlanIsSharedAsAPdf() throws Exception {
        Journey.openPage("loanPaymentsPlanPage");
        Taps.choose("Car loan");
        Screen.shows("1,047,181.7");
        Taps.tap("Share");
        Taps.tap("Share as PDF");
        Intent view = Host.nextStartedActivity(20000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // the file the viewer is handed
        String pdf = new String(Files.readAllBytes(Paths.get(FileHelper.getStoragePath(), view.getData().getLastPathSegment())),
                StandardCharsets.ISO_8859_1);
        // The file must begin with the PDF header and hold the account number and the plan's
        // amount without grouping, 1047181.71.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("07013500245105") && pdf.contains("1047181.71"));
        assertFalse(pdf.contains("1103017.41"));
    }
}

package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;

import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        return Host.texts(Taps.find(R.id.layout_transactions_header)).toString();
    }

    @Test
    public void theSliderShowsLastWeeksMovementsOfTheAccountSwipedTo() throws Exception {
        Journey.openPage("dashboardPage");
        Taps.shows("Joan USD");
        assertTrue(Host.waitUntil(() -> sliderTexts().contains("Card payment Acacia Mall"), 20000));
        // a swipe back to the first account
        ((ViewPager) Taps.find(R.id.horizontal_product_vp)).setCurrentItem(0);
        assertTrue(sliderTexts(), Host.waitUntil(() -> sliderTexts().contains("Airtime MTN 0772123456"), 20000));
        assertFalse(sliderTexts().contains("Card payment Acacia Mall"));
    }

    @Test
    public void theAccountsDetailsAreEMailedToTheAddressTypedAndTheBankKeepsTheMail() throws Exception {
        Journey.openPage("currentAccountDetailsPage");
        Taps.shows("Accounts name");
        Taps.tap("Share");
        Taps.tap("Email");
        ((CustomEditTextView) Taps.find(R.id.input_cetv)).setText("joan.namukasa@example.ug");
        Taps.tap(R.id.confirm_btn);
        Taps.shows("Send email success message");
        JsonArray mails = Bank.array(Host.server().bank().customerByAlias("jnamukasa"), "_SentMails");
        JsonObject mail = mails.get(mails.size() - 1).getAsJsonObject();
        assertEquals("joan.namukasa@example.ug", Bank.str(mail, "To"));
        assertEquals("Account details", Bank.str(mail, "Subject"));
    }

    @Test
    public void theChosenLoansPlanIsSharedAsAPdf() throws Exception {
        Journey.openPage("loanPaymentsPlanPage");
        Taps.choose("Car loan");
        Taps.shows("1,047,181.7");
        Taps.tap("Share");
        Taps.tap("Menu share check pdf");
        Intent view = Host.nextStartedActivity(20000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // the file the viewer is handed
        String pdf = new String(Files.readAllBytes(Paths.get(FileHelper.getStoragePath(), view.getData().getLastPathSegment())),
                StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("07013500245105") && pdf.contains("1047181.71"));
        assertFalse(pdf.contains("1103017.41"));
    }
}

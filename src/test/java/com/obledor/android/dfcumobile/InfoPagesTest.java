/*
 * Checks the information pages the drawer opens after the seed customer's login. These are the
 * contacts page's texts, the Intents its mail, phone and social links hand to the system, and the
 * release notes pager. Text checks poll the page's view tree until every expected string shows.
 * Each link tap is read back from the next started activity as its action and data.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;

/** The bank's information pages of the private area, each opened from the drawer after the seed customer's login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoPagesTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /**
     * Polls for up to 20 seconds until the tree's texts hold every expected string. Order and
     * extra texts don't matter, and the result is false when the time runs out.
     */
    private static boolean shows(View root, String... texts) {
        List<String> expected = Arrays.asList(texts);
        return Host.waitUntil(() -> Host.texts(root).containsAll(expected), 20000);
    }

    @Test
    public void theContactsPageShowsTheBanksPhoneAndWebsite() throws Exception {
        View root = Journey.openPage("contactsPage");
        // The page's current texts are the failure message, so a failed wait shows what was on
        // screen.
        assertTrue(Host.texts(root).toString(), shows(root, "+256414351000", "www.bank.example"));
    }

    /** The action and address of the Intent the app hands the phone next. */
    private static String handed() {
        Intent intent = Host.nextStartedActivity(5000);
        // Joins the action and the data with a space, so a dial tap reads as ACTION_DIAL's value
        // followed by " tel:+256772351000".
        return intent.getAction() + " " + intent.getData();
    }

    @Test
    public void theContactsEMailWhatsAppAndSocialLinksAreHandedToThePhone() throws Exception {
        View root = Journey.openPage("contactsPage");
        assertTrue(Host.texts(root).toString(), shows(root, "customercare@bank.example", "+256772351000"));
        Taps.tap("customercare@bank.example");
        // The e-mail tap starts a chooser, so the ACTION_SEND Intent is read from the chooser's
        // EXTRA_INTENT rather than from the started Intent itself. Its first EXTRA_EMAIL entry is
        // the address.
        Intent mail = Host.nextStartedActivity(5000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("customercare@bank.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Taps.tap("+256772351000");
        assertEquals(Intent.ACTION_DIAL + " tel:+256772351000", handed());
        Taps.tap(R.id.contacts_facebook_iv);
        assertEquals(Intent.ACTION_VIEW + " https://www.facebook.com/bank.example", handed());
        Taps.tap(R.id.contacts_linkedin_iv);
        assertEquals(Intent.ACTION_VIEW + " https://www.linkedin.com/company/bank-example", handed());
        Taps.tap(R.id.contacts_twitter_iv);
        assertEquals(Intent.ACTION_VIEW + " https://twitter.com/bank_example", handed());
    }

    @Test
    public void twoReleaseNotesGiveTwoPages() throws Exception {
        View root = Journey.openPage("releaseNotesPage");
        assertTrue(Host.texts(root).toString(), shows(root, "Faster payments", "Bill payments need fewer steps."));
        ViewPager pager = root.findViewById(R.id.news_pager);
        // Two release notes must give exactly two adapter pages. Moving the pager to index 1 must
        // then show the second note's title and text.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertTrue(Host.texts(root).toString(), shows(root, "Quick actions", "Pin the transfers you use most to the top of the screen."));
    }
}

package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    private static boolean shows(View root, String... texts) {
        List<String> expected = Arrays.asList(texts);
        return Host.waitUntil(() -> Host.texts(root).containsAll(expected), 20000);
    }

    @Test
    public void theContactsPageShowsTheBanksPhoneAndWebsite() throws Exception {
        View root = Journey.openPage("contactsPage");
        assertTrue(Host.texts(root).toString(), shows(root, "+256414351000", "www.bank.example"));
    }

    @Test
    public void twoReleaseNotesGiveTwoPages() throws Exception {
        View root = Journey.openPage("releaseNotesPage");
        assertTrue(Host.texts(root).toString(), shows(root, "Faster payments", "Bill payments need fewer steps."));
        ViewPager pager = root.findViewById(R.id.news_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertTrue(Host.texts(root).toString(), shows(root, "Quick actions", "Pin the transfers you use most to the top of the screen."));
    }
}

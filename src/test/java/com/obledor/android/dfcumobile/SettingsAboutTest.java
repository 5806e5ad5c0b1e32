package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.SettingsActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.host.Host;
import app.util.LocaleUtils;

/**
 * The settings (about): the app's version and the language, confirmed before the login (from the
 * pre-login options) and after it (from the drawer). The app offers one language (English).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAboutTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Confirms the settings shown: the app starts again on the pre-login options in the chosen language. */
    private static void confirmAndSeeTheOptions(Activity settings) {
        assertTrue(Walk.texts(settings).toString(), Walk.shows(settings, "3.2.0", "English"));
        Walk.tap(settings, R.id.options_confirm_btn);
        Intent restart = Host.nextStartedActivity(10000);
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        LoginActivity options = Robolectric.buildActivity(LoginActivity.class, restart).setup().get();
        assertTrue(Walk.texts(options).toString(), Walk.shows(options,
                options.getString(R.string.preLogin_forYouTitle), options.getString(R.string.contacts_contacts)));
        assertEquals("en", LocaleUtils.resolveLanguageRegion().getLanguage());
        assertEquals("en", options.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Opens the settings from the pre-login options. */
    private static ActivityController<SettingsActivity> settingsBeforeTheLogin() throws Exception {
        LoginActivity home = Journey.openLogin();
        home.onBackPressed();
        Walk.tap(home, R.id.toolbar_other_options_ll);
        Walk.tap(home, R.id.toolbar_settings_ll);
        Intent settings = Host.nextStartedActivity(5000);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, settings).setup();
    }

    @Test
    public void beforeTheLoginTheVersionShowsAndTheLanguageApplies() throws Exception {
        // the phone is turned while the settings show
        confirmAndSeeTheOptions(settingsBeforeTheLogin().recreate().get());
    }

    @Test
    public void sendCrashReportStaysGoneUntilTheSeventhTapOnTheVersion() throws Exception {
        SettingsActivity settings = settingsBeforeTheLogin().get();
        assertTrue(Walk.texts(settings).toString(), Walk.shows(settings, "3.2.0"));
        String send = settings.getString(R.string.layout_word_send_crash_report_btn);
        for (int taps = 0; taps < 7; taps++) {
            assertFalse("shown after " + taps + " taps", Walk.texts(settings).contains(send));
            Walk.tap(settings, R.id.options_version_tv);
        }
        // the seventh tap shows it where logging is on (log files kept); this build keeps none (LogUploader writes
        // only while the session's sessionExpired is set, which nothing sets)
        assertEquals(Walk.texts(settings).toString(), LoggerPresenter.isLoggingEnabled(), Walk.texts(settings).contains(send));
    }

    @Test
    public void afterTheLoginTheAboutPageConfirmsTheLanguage() throws Exception {
        PrivateActivity privateArea = Journey.logIn();
        Journey.openFromDrawer(privateArea, "aboutPage");
        confirmAndSeeTheOptions(privateArea);
    }
}

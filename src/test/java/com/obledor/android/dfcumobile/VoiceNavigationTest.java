/*
 * Checks voice navigation with Robolectric standing in for the phone's speech services: it grants
 * audio permission, registers a speech recognition service, logs in, opens the voice screen from
 * the toolbar and feeds it phrases through the shadow recognizer. The phrases run in a fixed order
 * (unknown, balance, open messages), because the last one finishes the voice screen. The screen is
 * then taken through destroy to check that it releases the recognizer and text-to-speech.
 */
package com.obledor.android.dfcumobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.calleVik.CalleVikActivity;
import com.obledor.android.dfcumobile.Private.messages.MessagesFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.host.Host;

/** Voice navigation from the dashboard's toolbar: the customer speaks, the app answers or opens the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceNavigationTest {

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Taps the microphone and says the phrase (the phone's speech service hears it). */
    private static void say(CalleVikActivity voice, String phrase) {
        // The results go to the latest recognizer Robolectric has recorded, which the test takes
        // to be the voice screen's.
        Walk.tap(voice, R.id.voice_navigation_recording_icon_iv);
        Bundle heard = new Bundle();
        // Given as a one-element list under RESULTS_RECOGNITION, the key a recognizer's results
        // bundle uses for what it heard.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
    }

    @Test
    public void aBalancePhraseShowsTheBalanceAPagePhraseOpensItAndAnUnknownOneShowsTheAppsMessage() throws Exception {
        // Granted before the voice screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // the phone has a speech recognition service
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.example.speech";
        service.serviceInfo.name = "com.example.speech.Recognizer";
        // Without a service resolving for RecognitionService.SERVICE_INTERFACE, speech recognition
        // counts as unavailable on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), service);

        PrivateActivity privateArea = Journey.logIn();
        Walk.tap(privateArea, R.id.toolbar_voice_iv);
        // Robolectric does not launch started activities, so the test takes the intent and builds
        // the voice screen from it.
        Intent opened = Host.nextStartedActivity(5000);
        assertEquals(CalleVikActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CalleVikActivity> voiceScreen = Robolectric.buildActivity(CalleVikActivity.class, opened).setup();
        CalleVikActivity voice = voiceScreen.get();

        say(voice, "sing me a song");
        // On failure, the message lists every text on screen.
        assertTrue(Walk.texts(voice).toString(), Walk.shows(voice, "The command was not recognised."));

        say(voice, "what is my balance");
        // the main (default) account's balance, as the bank holds it
        TextView answer = (TextView) Walk.shown(voice, R.id.voice_navigation_positive_answer_tv);
        // The answer is the balance label followed by the main account's amount and currency.
        assertEquals(voice.getString(R.string.voice_commands_account_balance) + " 1250.00 USD", answer.getText().toString());

        say(voice, "open my messages");
        // the voice screen closes and the private area comes back on the page
        Intent back = Host.nextStartedActivity(5000);
        assertTrue(voice.isFinishing());
        assertEquals("messagesPage", back.getStringExtra("gotoAction"));
        PrivateActivity onThePage = Robolectric.buildActivity(PrivateActivity.class, back).setup().get();
        // Waits up to 10 seconds for the messages page to fill the content frame.
        assertTrue(Host.waitUntil(() -> onThePage.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MessagesFragment, 10000));
        // the closed voice screen lets go of the phone's speech services
        voiceScreen.pause().stop().destroy();
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }
}

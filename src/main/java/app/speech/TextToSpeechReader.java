/*
 * Speaks text through the platform TextToSpeech engine, which starts up asynchronously. speak
 * holds text in pending until onInit reports success, then the held texts are spoken in order and
 * later texts go straight to the engine. Each utterance is appended to the engine's queue with its
 * own id.
 */
package app.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads answers aloud with the platform text-to-speech engine. Text given before the engine is
 * ready is spoken as soon as it is.
 */
public class TextToSpeechReader implements TextToSpeech.OnInitListener {

    private final TextToSpeech textToSpeech;
    private final List<String> pending = new ArrayList<>();
    private boolean ready;
    private int utterance;

    public TextToSpeechReader(Context context) {
        // The application context is used so the engine is not tied to the activity or service
        // that was passed in.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public void onInit(int status) {
        // On a failed start the held texts are dropped and ready stays false.
        if (status != TextToSpeech.SUCCESS) {
            pending.clear();
            return;
        }
        int result = textToSpeech.setLanguage(Locale.getDefault());
        // Falls back to English when the default locale lacks voice data or support.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            textToSpeech.setLanguage(Locale.ENGLISH);
        }
        ready = true;
        for (String text : pending) {
            say(text);
        }
        pending.clear();
    }

    public void speak(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        if (ready) {
            say(text);
        } else {
            pending.add(text);
        }
    }

    private void say(String text) {
        // QUEUE_ADD appends to what is already playing; ids run "answer-0", "answer-1" and so on.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "answer-" + (utterance++));
    }

    public void shutdown() {
        // Held texts are cleared and the current speech is stopped before the engine is released.
        ready = false;
        pending.clear();
        textToSpeech.stop();
        textToSpeech.shutdown();
    }
}

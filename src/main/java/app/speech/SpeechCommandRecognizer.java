/*
 * Wraps the platform SpeechRecognizer for one command at a time. startListening creates the
 * recognizer on first use, builds a free-form recognition intent for the default locale and sets
 * the listening flag; the inner Listener clears the flag when a result or error arrives and hands
 * phrases or an error word to the SpeechListener. stopListening ends a session early and destroy
 * frees the recognizer, after which a new one is created on the next start.
 */
package app.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Listens to one spoken command with the platform speech recognizer and reports the recognised
 * phrases (best match first) or the error to a {@link SpeechListener}.
 */
public class SpeechCommandRecognizer {

    public interface SpeechListener {
        void onResults(ArrayList<String> matches);

        void onSpeechError(String error);
    }

    private final Context context;
    private SpeechRecognizer recognizer;
    private SpeechListener resultListener;
    /**
     * True from startListening until a result, an error, stopListening or destroy; it keeps
     * sessions from overlapping.
     */
    private boolean listening;

    public SpeechCommandRecognizer(Context context) {
        this.context = context;
    }

    public void setResultListener(SpeechListener resultListener) {
        this.resultListener = resultListener;
    }

    public boolean isListening() {
        return listening;
    }

    public void startListening() {
        // A call while a session is active is ignored, not restarted.
        if (listening) {
            return;
        }
        // When the device offers no recognition, the listener gets "client" and no recognizer is
        // created.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            if (resultListener != null) {
                resultListener.onSpeechError(errorText(SpeechRecognizer.ERROR_CLIENT));
            }
            return;
        }
        // Created once and reused for later sessions until destroy sets it back to null.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new Listener());
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Locale.toString gives forms such as "en_US" for English in the United States.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toString());
        // Asks for at most five candidate phrases.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        listening = true;
        recognizer.startListening(intent);
    }

    public void stopListening() {
        // stopListening on the platform recognizer ends recording but still recognises what was
        // heard, so onResults can arrive after this call.
        if (recognizer != null && listening) {
            recognizer.stopListening();
        }
        listening = false;
    }

    public void destroy() {
        // Cleared first so isListening is false even when no recognizer was ever created.
        listening = false;
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    /**
     * Turns a recognizer error code into a short word; both network codes give "network", and an
     * unlisted code such as 42 gives "error 42".
     */
    private static String errorText(int error) {
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                return "audio";
            case SpeechRecognizer.ERROR_CLIENT:
                return "client";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "permissions";
            case SpeechRecognizer.ERROR_NETWORK:
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return "network";
            case SpeechRecognizer.ERROR_NO_MATCH:
                return "no match";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                return "busy";
            case SpeechRecognizer.ERROR_SERVER:
                return "server";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return "speech timeout";
            default:
                return "error " + error;
        }
    }

    /**
     * Only onError and onResults act; the other callbacks are left empty.
     */
    private final class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            // The flag is cleared before reporting, so the listener may start a new session from
            // inside its callback.
            listening = false;
            if (resultListener != null) {
                resultListener.onSpeechError(errorText(error));
            }
        }

        @Override
        public void onResults(Bundle results) {
            listening = false;
            // A null bundle or a missing result list is treated as no result.
            ArrayList<String> matches = results != null
                    ? results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
            if (resultListener == null) {
                return;
            }
            // Both null and empty lists reach the listener as the "no match" error, so onResults
            // only ever receives at least one phrase.
            if (matches == null || matches.isEmpty()) {
                resultListener.onSpeechError(errorText(SpeechRecognizer.ERROR_NO_MATCH));
            } else {
                resultListener.onResults(matches);
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}

/*
 * Drives one voice command round trip. A tap on the microphone checks permissions, then starts or
 * stops SpeechCommandRecognizer. The first match is split into lowercase words and sent with the
 * stored command list to CalleVikPresenter, and a voice result is then handled in onVoiceResult.
 * Whether the device is in portrait decides both the broadcast targets and how the screen closes.
 * Because the fragment is retained, the recognizer, speech reader and command list outlive
 * rotations and are released only in onDestroy.
 */
package com.obledor.android.dfcumobile.Private.calleVik;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.PermissionUtils;
import app.voice.CalleVikListener;
import app.callevik.CalleVikDialogFragment;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.calleVik.CalleVikPresenter;
import com.obledor.android.core.model.input.CalleVik.CalleVikInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.calleVik.VoiceCommand;
import com.obledor.android.core.model.network.objects.calleVik.CalleVikResult;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.dashboard.DashboardFragmentPhone;
import com.obledor.android.dfcumobile.Private.dashboard.DashboardFragmentTablet;
import com.wang.avi.AVLoadingIndicatorView;

import callbacks.DialogListener;
import app.speech.SpeechCommandRecognizer;
import app.speech.TextToSpeechReader;
import broadcast.LocalBroadcastHelper;

import java.util.ArrayList;
import java.util.Collections;

import moxy.presenter.InjectPresenter;

/**
 * Records a spoken command and hands its words to the presenter. A balance answer is shown and
 * spoken here; any other result is passed to the dashboard and the screen closes. In portrait it
 * runs inside CalleVikActivity; otherwise exit goes through the listener given to
 * setNavigationListener.
 */
public class CalleVikContainerFragment extends BaseFragment implements SpeechCommandRecognizer.SpeechListener, CalleVikListener {

    /**
     * Hash of the Class object, so it is the same for every instance within one process; it goes
     * into each CalleVikInput as its first argument.
     */
    private static final Integer classId = CalleVikContainerFragment.class.hashCode();

    private SpeechCommandRecognizer speechRecognizer;
    private TextToSpeechReader textToSpeech;
    /**
     * Replaced with a new list on each result, so it holds only the words of the latest phrase, or
     * nothing before the first one.
     */
    private ArrayList<String> commandWords = new ArrayList<>();
    /**
     * Filled once in onCreate from getVoiceCommands and sent unchanged with every input.
     */
    private ArrayList<VoiceCommand> voiceCommands = new ArrayList<>();
    private TextView commandTextView;
    private TextView positiveAnswerTextView;
    private TextView negativeAnswerTextView;

    private AVLoadingIndicatorView loadingIndicator;

    private ImageView recordingIcon;
    /**
     * Set by the generated presenter binder rather than by this class; it is package-private so
     * that binder can write it.
     */
    @InjectPresenter
    CalleVikPresenter calleVikPresenter;
    /**
     * Used only outside portrait to close the screen; it stays null until setNavigationListener is
     * called.
     */
    private DialogListener navigationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps onCreate from running again on rotation. As a result,
        // voiceCommands is filled once and not doubled, and the recognizer and speech reader carry
        // over.
        setRetainInstance(true);
        voiceCommands.addAll(getVoiceCommands());
    }

    @Override
    public void onDestroy() {
        // The recognizer and the speech object hold the phone's speech services; they are
        // released when the screen goes for good.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_navigation_container, container, false);

        commandTextView = view.findViewById(R.id.voice_navigation_command_tv);
        positiveAnswerTextView = view.findViewById(R.id.voice_navigation_positive_answer_tv);
        negativeAnswerTextView = view.findViewById(R.id.voice_navigation_negative_answer_tv);
        recordingIcon = view.findViewById(R.id.voice_navigation_recording_icon_iv);
        recordingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The old command and both answers are hidden before each new attempt, so only the
                // next result is shown.
                commandTextView.setVisibility(View.INVISIBLE);
                positiveAnswerTextView.setVisibility(View.INVISIBLE);
                negativeAnswerTextView.setVisibility(View.INVISIBLE);
                checkPermissionsAndStart();
            }
        });
        loadingIndicator = view.findViewById(R.id.pulsator);

        TextView controlsTv = view.findViewById(R.id.voice_navigation_controls_tv);
        controlsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording is stopped first so the indicator and icon are back in the waiting
                // state before the screen switches.
                stopListening();

                if (getActivity() != null) {
                    // In portrait the activity's receiver swaps in the controls fragment;
                    // otherwise the broadcast uses CalleVikDialogFragment's action instead.
                    if (isPortrait()) {
                        LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent(CalleVikActivity.changeScreenAction));

                    } else {
                        LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(new Intent(CalleVikDialogFragment.changeScreenAction));
                    }
                }
            }
        });

        return view;
    }

    private void checkPermissionsAndStart() {
        // Recording starts only when the permission helper returns true. In that case a new speech
        // reader is made before recording, so onVoiceResult has one to speak with.
        if (PermissionUtils.requestMissingPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 55)) {
            textToSpeech = new TextToSpeechReader(getActivity());

            toggleRecording();
        }
    }

    private void toggleRecording() {
        // The recognizer is made on the first tap and kept. Each later tap flips between listening
        // and not listening, so one tap starts and the next stops.
        if (speechRecognizer == null) {
            speechRecognizer = new SpeechCommandRecognizer(getActivity());
            speechRecognizer.setResultListener(this);
        }

        if (speechRecognizer.isListening()) {
            stopListening();
        } else {
            startListening();
        }
    }

    public static CalleVikContainerFragment newInstance() {
        return new CalleVikContainerFragment();
    }

    @Override
    public void onResults(ArrayList<String> matches) {
        // Only the first match is used, lowercased and split on single spaces: "Show My Balance"
        // gives the words [show, my, balance]. An empty list throws IndexOutOfBoundsException, and
        // two spaces in a row leave an empty word.
        String result = matches.get(0).toLowerCase();

        String[] words = result.split(" ");
        commandWords = new ArrayList<>();
        Collections.addAll(commandWords, words);

        // Recording is over once results arrive, so the indicator and icon go back to the same
        // waiting state that stopListening sets.
        loadingIndicator.hide();
        recordingIcon.setImageResource(R.drawable.voice_waiting);
        commandTextView.setText(result);
        commandTextView.setVisibility(View.VISIBLE);

        CalleVikInput calleVikInput = new CalleVikInput(classId, null, commandWords, voiceCommands);
        calleVikPresenter.processVoiceInput(calleVikInput);
    }

    @Override
    public void onNoMatch() {
        showWarningDialog(getResources().getString(R.string.voice_commands_error_nonexistent_favorite));
    }

    @Override
    public void onCancelled() {
        negativeAnswerTextView.setText(getResources().getString(R.string.voice_commands_not_found_voice_command));
        negativeAnswerTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Like stopListening, it acts only when the recognizer exists and is in the opposite state, so
     * repeated calls leave the icon and indicator as they are.
     */
    private void startListening() {
        if (speechRecognizer != null && !speechRecognizer.isListening()) {
            loadingIndicator.show();
            recordingIcon.setImageResource(R.drawable.voice_listening);
            speechRecognizer.startListening();
        }
    }

    private void stopListening() {
        if (speechRecognizer != null && speechRecognizer.isListening()) {
            loadingIndicator.hide();
            recordingIcon.setImageResource(R.drawable.voice_waiting);
            speechRecognizer.stopListening();
        }
    }

    @Override
    public void onVoiceResult(CalleVikResult result) {
        // Type 3 is a balance answer, shown and spoken here instead of navigating
        if (result.getType() == 3) {
            // With amount 1500 and currency USD, the text is the balance label, a space, 1500, a
            // space, USD; the same string is both shown and read aloud.
            String text = getString(R.string.voice_commands_account_balance) + " " + result.getAmount() + " " + result.getCurrency();

            positiveAnswerTextView.setText(text);
            positiveAnswerTextView.setVisibility(View.VISIBLE);

            textToSpeech.speak(text);
        } else {

            // The result is sent whole under the extra "voiceResultObject": to the phone
            // dashboard's action in portrait, and to the tablet dashboard's action otherwise. The
            // screen closes either way, even when there is no activity to send from.
            if (getActivity() != null) {
                if (isPortrait()) {
                    Intent intent = new Intent(DashboardFragmentPhone.VOICE_RESULT_INTENT_FILTER);
                    intent.putExtra("voiceResultObject", result);
                    LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(intent);
                } else {
                    Intent intent = new Intent(DashboardFragmentTablet.intentFilterAction);
                    intent.putExtra("voiceResultObject", result);
                    LocalBroadcastHelper.getInstance(getActivity()).sendBroadcast(intent);

                }
            }
            exitCalleVik();
        }
    }

    /**
     * Portrait closes the hosting activity. Otherwise navigationListener.onExit is called, which
     * throws NullPointerException unless setNavigationListener was called first.
     */
    private void exitCalleVik() {
        if (isPortrait()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            navigationListener.onExit();
        }
    }

    @Override
    public void onVoiceError(String errorMessage, ErrorObj errorObj) {
        showErrorDialog(errorMessage);
    }

    @Override
    public void onListeningStarted() {
        showWarningDialog(getResources().getString(R.string.voice_commands_no_main_account));
    }

    @Override
    public void onSpeechError(String error) {
        // The indicator and icon are reset here because a failed recording never reaches
        // onResults.
        loadingIndicator.hide();
        recordingIcon.setImageResource(R.drawable.voice_waiting);

        showErrorDialog(error);

    }

    /**
     * Both loading hooks are empty, so presenter loading calls change nothing on screen; only the
     * recording state drives the indicator.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Must be called before any non-balance result arrives when not in portrait, since
     * exitCalleVik calls this listener then.
     */
    public void setNavigationListener(DialogListener listener) {
        navigationListener = listener;
    }
}

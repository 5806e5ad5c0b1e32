/*
 * Records a fixed-length voice sample and hands it to the host dialog's AuthCallback. The view
 * shows the token, plus one of three header, icon and hint layouts chosen by RecordingState. A mic
 * tap in INITIAL or RETRY switches to RECORDING, starts a VoiceRecorder and a 5-second
 * CountDownTimer. When the timer finishes, stopRecording reads the WAV file as Base64, shows the
 * dialog's loading overlay, reports the content through onVoiceCaptured and deletes the file. The
 * cancel button stops a started recording without reporting it and then calls onCancel.
 * BiometricAuthDialog sets both listeners right after newInstance, before the fragment is
 * committed.
 */
package app.elnonor;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.Logger;

import audio.VoiceRecorder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class VoiceAuthFragment extends BaseFragment {

    private static final String TAG =
            VoiceAuthFragment.class.getSimpleName();

    private static final Integer CLASS_HASH = VoiceAuthFragment.class.hashCode();

    /**
     * These keys apply only to this fragment's own arguments bundle, so they do not clash with the
     * dialog's keys.
     */
    private static String TOKEN_KEY = "TOKEN_TAG";
    private static String AUTH_STATE_KEY = "VOICE_AUTHENTICATION_STATE_TAG";

    /**
     * The token is shown in the token label and defaults to an empty string when the argument is
     * missing.
     */
    private String token;
    private BiometricAuthDialog.AuthCallback resultListener;
    private BiometricAuthDialog.LoadingListener loadingListener;
    private com.wang.avi.AVLoadingIndicatorView loadingIndicator;

    private TextView headerLabel;
    private TextView startHintLabel;
    private TextView recordingHintLabel;
    private TextView retryHintLabel;
    private ImageView micImage;

    /**
     * Only onMicPressed changes this value, and updateViewForState renders it.
     */
    private BiometricAuthDialog.RecordingState state;

    /**
     * It is created in onCreateView, and startRecording creates it again if it is null.
     */
    private VoiceRecorder recorder;
    /**
     * This stays null until the first recording starts. The cancel button checks it to decide
     * whether to stop recording.
     */
    private CountDownTimer countDownTimer;

    public static VoiceAuthFragment newInstance(final String token, BiometricAuthDialog.RecordingState initialState) {
        final VoiceAuthFragment voiceAuthFragment = new VoiceAuthFragment();

        final Bundle bundle = new Bundle();
        bundle.putString(TOKEN_KEY, token);
        bundle.putSerializable(AUTH_STATE_KEY, initialState);
        voiceAuthFragment.setArguments(bundle);

        return voiceAuthFragment;
    }

    /**
     * The timer runs 5000 ms with 10 ms ticks. onTick does nothing, so the only effect is that
     * onFinish calls stopRecording(true) after 5 s. The mic is made unclickable so a second tap
     * cannot start another recording, and stopRecording makes it clickable again.
     */
    private void startRecording() {
        loadingIndicator.show();
        if (recorder == null) {
            recorder = new VoiceRecorder();
        }
        recorder.start();

        // Recording stops automatically when the timer finishes
        final long totalTime = 5000;
        final long step = 10;
        countDownTimer = new CountDownTimer(totalTime, step) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stopRecording(true);
            }
        }.start();

        micImage.setClickable(false);
    }

    /**
     * When process is true the sample is sent to the callback; the cancel path passes false to
     * throw it away. The loading overlay is shown before the callback runs, so the dialog shows
     * the spinner while the caller handles the sample. The WAV file is deleted only after it has
     * been read.
     */
    private void stopRecording(boolean process) {
        loadingIndicator.hide();

        final String wavFile = recorder.stop();

        if (resultListener != null) {
            loadingListener.showLoading();

            if (process)
                resultListener.onVoiceCaptured(readFileAsBase64(wavFile));

            new File(wavFile).delete();
        }

        micImage.setClickable(true);

    }

    /**
     * A tap in RECORDING leaves the state as it is and only redraws the view. INITIAL and RETRY
     * both start a new recording.
     */
    private void onMicPressed() {
        switch (state) {
            case INITIAL:
                state = BiometricAuthDialog.RecordingState.RECORDING;
                startRecording();
                break;
            case RETRY:
                state = BiometricAuthDialog.RecordingState.RECORDING;
                startRecording();
                break;
        }
        updateViewForState();
    }

    /**
     * Each state makes exactly one hint label visible. RETRY also swaps in the error header text
     * in orange and the error mic icon.
     */
    private void updateViewForState() {
        switch (state) {
            case INITIAL:
                headerLabel.setText(getResources().getText(R.string.loginVoice_headerLabel));
                headerLabel.setTextColor(getResources().getColor(R.color.dark_blue));

                micImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_id_start));

                startHintLabel.setVisibility(View.VISIBLE);
                recordingHintLabel.setVisibility(View.GONE);
                retryHintLabel.setVisibility(View.GONE);
                break;
            case RECORDING:
                headerLabel.setText(getResources().getText(R.string.loginVoice_headerLabel));
                headerLabel.setTextColor(getResources().getColor(R.color.dark_blue));

                micImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_id_recording));

                startHintLabel.setVisibility(View.GONE);
                recordingHintLabel.setVisibility(View.VISIBLE);
                retryHintLabel.setVisibility(View.GONE);
                break;
            case RETRY:
                headerLabel.setText(getResources().getText(R.string.loginVoice_headerErrorLabel));
                headerLabel.setTextColor(getResources().getColor(R.color.orange));

                micImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_id_error));

                startHintLabel.setVisibility(View.GONE);
                recordingHintLabel.setVisibility(View.GONE);
                retryHintLabel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * This is set by BiometricAuthDialog.initUI before the transaction is committed.
     */
    public void setResultListener(BiometricAuthDialog.AuthCallback resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * This is set by BiometricAuthDialog.initUI, and the listener toggles the dialog's own loading
     * overlay.
     */
    public void setLoadingListener(BiometricAuthDialog.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            token = getArguments().getString(TOKEN_KEY, "");
            state = (BiometricAuthDialog.RecordingState) getArguments().getSerializable(AUTH_STATE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final SuperRelativeLayout view = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_voice_recognition_authentication,
                container, false);

        // The spinner here is hidden. During capture the pulsing loadingIndicator is used instead.
        view.hideLoadingView();

        // If no state was passed in the arguments, the fragment starts in INITIAL.
        if (state == null) {
            state = BiometricAuthDialog.RecordingState.INITIAL;
        }

        headerLabel = view.findViewById(R.id.voice_enrolment_top_label);
        final TextView tokenLabel = view.findViewById(R.id.voice_enrolment_token_label);
        micImage = view.findViewById(R.id.voice_enrolment_iv);
        startHintLabel = view.findViewById(R.id.voice_enrolment_start_hint_label);
        recordingHintLabel = view.findViewById(R.id.voice_enrolment_recording_hint_label);
        retryHintLabel = view.findViewById(R.id.voice_enrolment_retry_hint_label);
        final Button cancelButton = view.findViewById(R.id.voice_enrolment_cancel_button);
        loadingIndicator = view.findViewById(R.id.pulsator);

        tokenLabel.setText(token);
        // The labels and mic image must already be bound at this point, because updateViewForState
        // writes to every one of them.
        updateViewForState();

        // Initialize the recorder
        recorder = new VoiceRecorder();

        micImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMicPressed();
            }
        });

        // A started recording is stopped without reporting the sample. After that the loading
        // overlay is hidden and onCancel is sent, but only when a result listener exists.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    stopRecording(false);
                }
                if (resultListener != null) {
                    loadingListener.hideLoading();
                    resultListener.onCancel();
                }
            }
        });

        return view;
    }

    /**
     * The file is read in 1024-byte chunks into memory, so a 2500-byte file takes reads of 1024,
     * 1024 and 452 bytes. Base64.DEFAULT wraps the output with line breaks. If any exception
     * occurs, it is logged and an empty string is returned.
     */
    private String readFileAsBase64(String fileName) {
        try {
            ByteArrayOutputStream ous;
            FileInputStream fis;
            ous = new ByteArrayOutputStream();
            fis = new FileInputStream(new File(fileName));

            byte[] buffer = new byte[1024];
            int read;
            while (-1 != (read = fis.read(buffer)))
                ous.write(buffer, 0, read);

            return Base64.encodeToString(ous.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            Logger.logDebug(TAG, e.toString());
        }
        return "";
    }
}

/*
 * Walks the user through one voice enrolment attempt, with a small state machine driving both the
 * screen and the taps. In IDLE or ERROR a tap on the microphone image starts a VoiceRecorder and a
 * timer. When the timer finishes, the WAV file is read, Base64-encoded, deleted and passed to the
 * callback, and the loading overlay stays up until the host calls hideLoading. Cancel, or
 * destruction of the view, stops the timer and the recorder and throws the clip away. The callback
 * lives only in a field, not in the arguments, so a fragment the system recreates has no callback
 * and the null checks skip every report.
 */
package app.voice;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.settings.biometrics.BiometricSettingsDetailsFragment.EnrolmentCallback;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import app.util.Logger;
import audio.VoiceRecorder;

/**
 * Voice ID enrolment: the user reads the token shown on screen while a five second clip is
 * recorded; the clip is handed to the {@link EnrolmentCallback} as Base64. In RETRY mode the
 * screen starts with the error header, after a failed enrolment.
 */
public class VoiceEnrolmentFragment extends BaseFragment {

    private static final String TAG = VoiceEnrolmentFragment.class.getSimpleName();
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String MODE_KEY = "VOICE_ENROLMENT_MODE_TAG";
    private static final String TOKEN_KEY = "VOICE_ENROLMENT_TOKEN_TAG";
    /**
     * Clip length. A full clip is about 5 s × 32,000 bytes/s, or roughly 160,000 PCM bytes.
     */
    private static final long RECORDING_TIME_MS = 5000;

    public enum EnrolmentMode {
        INITIAL, RETRY
    }

    /**
     * The state picks the texts and image in updateViewForState and whether a microphone tap
     * starts a recording.
     */
    private enum State {
        IDLE, RECORDING, ERROR
    }

    private EnrolmentCallback callback;
    private EnrolmentMode mode;
    private String token;
    private State state = State.IDLE;

    private SuperRelativeLayout rootView;
    private TextView headerLabel;
    private TextView startHintLabel;
    private TextView recordingHintLabel;
    private TextView retryHintLabel;
    private ImageView micImage;

    private VoiceRecorder recorder;
    /**
     * Non-null only while a recording is running; cancelRecording treats it as the sign that the
     * recorder must be stopped.
     */
    private CountDownTimer countDownTimer;

    /**
     * The mode and token go into the arguments; the callback is kept only on this instance.
     */
    public static VoiceEnrolmentFragment newInstance(EnrolmentCallback callback, EnrolmentMode mode, String token) {
        VoiceEnrolmentFragment fragment = new VoiceEnrolmentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODE_KEY, mode);
        bundle.putString(TOKEN_KEY, token);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = (EnrolmentMode) getArguments().getSerializable(MODE_KEY);
            token = getArguments().getString(TOKEN_KEY, "");
        }
        // Missing arguments or a missing mode fall back to INITIAL; a missing token becomes "".
        if (mode == null) {
            mode = EnrolmentMode.INITIAL;
        }
        // RETRY opens with the error header and retry hint instead of the start hint.
        state = mode == EnrolmentMode.RETRY ? State.ERROR : State.IDLE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_voice_recognition_authentication,
                container, false);
        // Clears any overlay left shown by the layout so the screen starts usable.
        rootView.hideLoadingView();

        headerLabel = rootView.findViewById(R.id.voice_enrolment_top_label);
        TextView tokenLabel = rootView.findViewById(R.id.voice_enrolment_token_label);
        micImage = rootView.findViewById(R.id.voice_enrolment_iv);
        startHintLabel = rootView.findViewById(R.id.voice_enrolment_start_hint_label);
        recordingHintLabel = rootView.findViewById(R.id.voice_enrolment_recording_hint_label);
        retryHintLabel = rootView.findViewById(R.id.voice_enrolment_retry_hint_label);
        Button cancelButton = rootView.findViewById(R.id.voice_enrolment_cancel_button);

        tokenLabel.setText(token);
        // The first call that can change anything, since before this point headerLabel is null and
        // updateViewForState returns at once.
        updateViewForState();

        micImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring taps while recording stops a second timer and a second recorder start
                // from overlapping.
                if (state != State.RECORDING) {
                    startRecording();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping first means a pending timer cannot deliver data after the host was told
                // of the cancel.
                cancelRecording();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        return rootView;
    }

    private void startRecording() {
        state = State.RECORDING;
        updateViewForState();
        // One recorder is created lazily and reused for later attempts.
        if (recorder == null) {
            recorder = new VoiceRecorder();
        }
        recorder.start();
        // The tick interval equals the total, so onTick has nothing to do and onFinish ends the
        // clip about 5000 ms later.
        countDownTimer = new CountDownTimer(RECORDING_TIME_MS, RECORDING_TIME_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared before finishing so that a later cancelRecording, for example from
                // onDestroyView, does not stop the recorder a second time.
                countDownTimer = null;
                finishRecording();
            }
        }.start();
    }

    private void finishRecording() {
        // Either the WAV path or "" when the file could not be written.
        String file = recorder.stop();
        state = State.IDLE;
        updateViewForState();
        showLoading();
        // The file is read before it is deleted. When reading fails, data is "" and the callback
        // still receives it.
        String data = readFileAsBase64(file);
        new File(file).delete();
        if (callback != null) {
            callback.onDataReceived(data);
        }
    }

    private void cancelRecording() {
        // The recorder is stopped and its file discarded only while a recording is pending;
        // otherwise only the state is reset.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            String file = recorder.stop();
            new File(file).delete();
        }
        // The same rule as onCreate, so a RETRY screen returns to its error state.
        state = mode == EnrolmentMode.RETRY ? State.ERROR : State.IDLE;
    }

    @Override
    public void showLoading() {
        // rootView is null until onCreateView has run.
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    /**
     * Called by the host when the enrolment request ended; the user can record again.
     */
    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    private void updateViewForState() {
        // The labels do not exist before onCreateView, so a state change made earlier is only
        // shown once the view is built.
        if (headerLabel == null) {
            return;
        }
        // Every case sets all three hints, so exactly one hint is visible.
        switch (state) {
            case RECORDING:
                headerLabel.setText(R.string.loginVoice_headerLabel);
                micImage.setImageResource(R.drawable.voice_id_recording);
                startHintLabel.setVisibility(View.GONE);
                recordingHintLabel.setVisibility(View.VISIBLE);
                retryHintLabel.setVisibility(View.GONE);
                break;
            case ERROR:
                headerLabel.setText(R.string.loginVoice_headerErrorLabel);
                micImage.setImageResource(R.drawable.voice_id_error);
                startHintLabel.setVisibility(View.GONE);
                recordingHintLabel.setVisibility(View.GONE);
                retryHintLabel.setVisibility(View.VISIBLE);
                break;
            case IDLE:
            default:
                headerLabel.setText(R.string.loginVoice_headerLabel);
                micImage.setImageResource(R.drawable.voice_id_start);
                startHintLabel.setVisibility(View.VISIBLE);
                recordingHintLabel.setVisibility(View.GONE);
                retryHintLabel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Ends any running recording before the views go away, so the timer never fires into a
        // destroyed view and the temporary file is removed.
        cancelRecording();
        super.onDestroyView();
    }

    /**
     * Reads in 1 KB chunks into memory. Base64.DEFAULT breaks lines every 76 characters; a
     * 160,044-byte file becomes 213,392 characters plus line breaks.
     */
    private String readFileAsBase64(String fileName) {
        try (FileInputStream in = new FileInputStream(new File(fileName))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure, including an empty path, is only logged, and "" is returned.
            Logger.logDebug(TAG, e.toString());
        }
        return "";
    }
}

/*
 * Drives one facial login attempt: it reads its starting state from the arguments, builds the
 * shared capture screen, launches the camera, and on a good result hands the JPEG as Base64 to the
 * recording listener while the stop listener shows loading. The two listeners are set through
 * setters after newInstance and are kept only in fields. state moves to RECORDING when the camera
 * starts and to RETRY on any failure, and the header and capture button follow it.
 */
package app.elnonor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;

import app.facial.FacialEnrolmentFragment;

/**
 * Login with facial recognition: the user takes a picture of his face; the JPEG picture is handed
 * as Base64 to the result listener of the biometric dialog, which sends it for verification.
 * While it is verified the dialog shows its loading state through the stop listener.
 */
public class FacialRecognitionFragment extends BaseFragment {

    private static final String AUTH_STATE_KEY = "FACE_AUTHENTICATION_STATE_TAG";
    /**
     * onActivityResult ignores every result whose request code differs, so only this fragment's
     * camera launch is handled.
     */
    private static final int REQUEST_CAPTURE = 4712;

    private BiometricAuthDialog.AuthCallback recordingListener;
    private BiometricAuthDialog.LoadingListener stopListener;
    /**
     * Starts as the argument value or INITIAL; only RETRY changes what the view shows.
     */
    private BiometricAuthDialog.RecordingState state;
    private FacialEnrolmentFragment.FaceCaptureViews views;

    /**
     * The state goes into the arguments bundle rather than a field, so onCreate can read it back
     * even when the framework recreates the fragment.
     */
    public static FacialRecognitionFragment newInstance(BiometricAuthDialog.RecordingState initialState) {
        FacialRecognitionFragment fragment = new FacialRecognitionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AUTH_STATE_KEY, initialState);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setRecordingListener(BiometricAuthDialog.AuthCallback recordingListener) {
        this.recordingListener = recordingListener;
    }

    /**
     * Optional, like recordingListener: every use checks for null first.
     */
    void setStopListener(BiometricAuthDialog.LoadingListener stopListener) {
        this.stopListener = stopListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = (BiometricAuthDialog.RecordingState) getArguments().getSerializable(AUTH_STATE_KEY);
        }
        // Missing arguments or a missing state value both fall back to INITIAL.
        if (state == null) {
            state = BiometricAuthDialog.RecordingState.INITIAL;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same login string serves as both the header title and the capture button text.
        views = FacialEnrolmentFragment.FaceCaptureViews.create(inflater, getString(R.string.login_withFacialRecognition),
                getString(R.string.login_withFacialRecognition), getString(R.string.general_cancel));
        // Only the header text reflects RETRY here; the capture button stays enabled.
        if (state == BiometricAuthDialog.RecordingState.RETRY) {
            views.header.setText(R.string.generic_tryAgain);
        }
        views.captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCapture();
            }
        });
        views.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is hidden before the listener hears of the cancel, so the host never
                // gets a cancel while still showing progress.
                if (stopListener != null) {
                    stopListener.hideLoading();
                }
                if (recordingListener != null) {
                    recordingListener.onCancel();
                }
            }
        });
        return views.root;
    }

    private void startCapture() {
        try {
            // The button is disabled before launching so a second tap cannot start another
            // capture; if no camera app exists, onCaptureFailed re-enables it.
            state = BiometricAuthDialog.RecordingState.RECORDING;
            views.captureButton.setEnabled(false);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            onCaptureFailed();
        }
    }

    private void onCaptureFailed() {
        state = BiometricAuthDialog.RecordingState.RETRY;
        // views is assigned only in onCreateView, so this guard covers a failure arriving while no
        // view exists.
        if (views != null) {
            views.captureButton.setEnabled(true);
            views.header.setText(R.string.generic_tryAgain);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // The picture is the bitmap the capture intent returns under the "data" extra; a missing
        // intent or extras counts as no picture.
        Bitmap picture = data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        // A cancelled capture and an OK result without a bitmap are both treated as a failure the
        // user can retry.
        if (resultCode != Activity.RESULT_OK || picture == null) {
            onCaptureFailed();
            return;
        }
        views.captureButton.setEnabled(true);
        // Without a recording listener the picture is dropped and no loading is shown.
        if (recordingListener != null) {
            if (stopListener != null) {
                stopListener.showLoading();
            }
            // The Base64 JPEG goes to onVoiceCaptured, with the loading state already shown.
            recordingListener.onVoiceCaptured(FacialEnrolmentFragment.toBase64Jpeg(picture));
        }
    }
}

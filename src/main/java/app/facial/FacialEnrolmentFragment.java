/*
 * Runs the face enrolment screen: it builds the capture views, launches the camera, and turns a
 * good picture into a Base64 JPEG for the enrolment callback. state drives what updateViewForState
 * shows: RECORDING disables the capture button, RETRY shows the try-again header, INITIAL the
 * normal title. After a picture is handed off, the screen stays in loading until the host calls
 * hideLoading, which always moves to RETRY. The nested FaceCaptureViews and toBase64Jpeg are
 * public static so the login fragment reuses them.
 */
package app.facial;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.settings.biometrics.BiometricSettingsDetailsFragment.EnrolmentCallback;

import java.io.ByteArrayOutputStream;

/**
 * Facial recognition enrolment: the user takes a picture of his face with the camera; the JPEG
 * picture is handed to the {@link EnrolmentCallback} as Base64. The screen then waits (loading)
 * until the host calls {@link #hideLoading()}.
 */
public class FacialEnrolmentFragment extends BaseFragment {

    private static final String STATE_KEY = "FACE_ENROLMENT_STATE_TAG";
    /**
     * onActivityResult acts only on results carrying this request code.
     */
    private static final int REQUEST_CAPTURE = 4711;
    /**
     * Quality on Bitmap.compress's 0 to 100 scale; a higher value gives a larger string.
     */
    private static final int JPEG_QUALITY = 90;

    public enum RecordingState {
        INITIAL, RECORDING, RETRY
    }

    /**
     * Set only by newInstance as a plain field, not through the arguments bundle.
     */
    private EnrolmentCallback callback;
    private RecordingState state;

    private TextView headerLabel;
    private Button captureButton;
    private ProgressBar progress;

    /**
     * The state goes into the arguments so onCreate can read it back; the callback is assigned
     * directly on the instance.
     */
    public static FacialEnrolmentFragment newInstance(EnrolmentCallback callback, RecordingState state) {
        FacialEnrolmentFragment fragment = new FacialEnrolmentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(STATE_KEY, state);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = (RecordingState) getArguments().getSerializable(STATE_KEY);
        }
        // A missing arguments bundle or state value both start the screen at INITIAL.
        if (state == null) {
            state = RecordingState.INITIAL;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FaceCaptureViews views = FaceCaptureViews.create(inflater, getString(R.string.biometricSettings_facialRecognition),
                getString(R.string.biometricFacialRecognitionEnrolment_activateButton), getString(R.string.general_cancel));
        // The views are kept in fields so showLoading, hideLoading and updateViewForState can
        // reach them later.
        headerLabel = views.header;
        captureButton = views.captureButton;
        progress = views.progress;

        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCapture();
            }
        });
        // Cancel only informs the callback; it does not change state or the views.
        views.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        // Applies the argument state, so a fragment created with RETRY opens with the try-again
        // header.
        updateViewForState();
        return views.root;
    }

    private void startCapture() {
        try {
            // RECORDING is shown first so the button is disabled while the camera runs; if no
            // camera app is found, the state drops to RETRY and the button is re-enabled.
            state = RecordingState.RECORDING;
            updateViewForState();
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            state = RecordingState.RETRY;
            updateViewForState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // The bitmap comes from the capture intent's "data" extra; a missing intent or extras
        // counts as no picture.
        Bitmap picture = data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        // A cancelled capture or an OK result without a bitmap puts the screen back in RETRY.
        if (resultCode != Activity.RESULT_OK || picture == null) {
            state = RecordingState.RETRY;
            updateViewForState();
            return;
        }
        // Loading is shown before the callback runs, and it lasts until the host calls
        // hideLoading.
        showLoading();
        if (callback != null) {
            callback.onDataReceived(toBase64Jpeg(picture));
        }
    }

    @Override
    public void showLoading() {
        // progress exists only after onCreateView, and captureButton is set at the same time, so
        // one check covers both.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
            captureButton.setEnabled(false);
        }
    }

    /**
     * Called by the host when the enrolment request ended; the user can take a new picture.
     */
    @Override
    public void hideLoading() {
        // RETRY is set whatever the outcome, so the header then reads try again and a new picture
        // can be taken.
        state = RecordingState.RETRY;
        if (progress != null) {
            progress.setVisibility(View.GONE);
            captureButton.setEnabled(true);
        }
        updateViewForState();
    }

    private void updateViewForState() {
        // Before onCreateView there are no views; the state is still kept and applied when the
        // view is built.
        if (headerLabel == null) {
            return;
        }
        // Only RECORDING disables the button; INITIAL and RETRY both leave it enabled.
        captureButton.setEnabled(state != RecordingState.RECORDING);
        headerLabel.setText(state == RecordingState.RETRY
                ? getString(R.string.generic_tryAgain)
                : getString(R.string.biometricSettings_facialRecognition));
    }

    /**
     * NO_WRAP keeps the Base64 on one line with no line breaks; the other fragment calls this
     * method as well.
     */
    public static String toBase64Jpeg(Bitmap picture) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The views of a face capture screen: a header, a capture button, a cancel button and a
     * progress indicator.
     */
    public static final class FaceCaptureViews {
        public LinearLayout root;
        public TextView header;
        public Button captureButton;
        public Button cancelButton;
        public ProgressBar progress;

        /**
         * Builds the layout in code rather than from XML: a vertical, centred column holding a
         * header, a hidden progress bar, the capture button and the cancel button, in that order.
         */
        public static FaceCaptureViews create(LayoutInflater inflater, CharSequence title,
                CharSequence captureText, CharSequence cancelText) {
            FaceCaptureViews views = new FaceCaptureViews();
            android.content.Context context = inflater.getContext();
            // 16dp converted to pixels for the current screen; at a density of 2.0 this is 32
            // pixels on each side.
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics()));

            views.root = new LinearLayout(context);
            views.root.setOrientation(LinearLayout.VERTICAL);
            views.root.setGravity(Gravity.CENTER_HORIZONTAL);
            views.root.setPadding(padding, padding, padding, padding);

            views.header = new TextView(context);
            views.header.setText(title);
            views.header.setGravity(Gravity.CENTER);
            views.header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            views.root.addView(views.header);

            views.progress = new ProgressBar(context);
            // Hidden at first; showLoading and hideLoading switch it on and off.
            views.progress.setVisibility(View.GONE);
            views.root.addView(views.progress);

            views.captureButton = new Button(context);
            views.captureButton.setText(captureText);
            views.root.addView(views.captureButton);

            views.cancelButton = new Button(context);
            views.cancelButton.setText(cancelText);
            views.root.addView(views.cancelButton);
            return views;
        }
    }
}

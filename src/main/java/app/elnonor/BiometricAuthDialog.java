/*
 * Hosts one biometric check in a full-screen dialog and puts either the voice or the facial child
 * fragment into its frame. newInstance stores the credential type, token and starting state as
 * arguments, and onCreate reads them back. onCreateView inflates the layout and calls initUI.
 * initUI hands each child the caller's AuthCallback and a LoadingListener that switches this
 * dialog's spinner and background. Callers must call setResultListener before the view is built,
 * because initUI passes it on or calls onCancel on it. The dialog cannot be cancelled by the user,
 * so it closes only through dismiss, for example via onDismissRequest.
 */
package app.elnonor;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.model2.AuthenticationType;
import listeners.DismissDialogListener;

import java.io.Serializable;

/**
 * Dialog that hosts the face or voice biometric authentication fragment.
 */
public class BiometricAuthDialog extends DialogFragment implements DismissDialogListener {

    public final static String TAG = BiometricAuthDialog.class.getSimpleName();
    /**
     * newInstance writes these argument keys and onCreate reads them, so each key must stay the
     * same in both places.
     */
    private static final String CREDENTIAL_TYPE_KEY = "CREDENTIAL_TYPE_TAG";
    private static final String TOKEN_KEY = "TOKEN_TAG";
    private static final String AUTH_STATE_KEY = "AUTHENTICATION_STATE_TAG";
    /**
     * initUI switches on this value, so the dialog has to be built through newInstance to give it
     * a credential type.
     */
    private AuthenticationType credentialType;
    private String token;
    /**
     * This is passed unchanged to the child as its opening state. newInstance does not require it,
     * and VoiceAuthFragment treats null as INITIAL.
     */
    private RecordingState authState;
    /**
     * This is only set in onCreateView, so the loading listeners work only after the view has been
     * inflated.
     */
    private SuperRelativeLayout layout;

    /**
     * Child fragments call these to ask the dialog to show or hide its loading overlay. It is
     * protected, so the fragments in this package can reach it.
     */
    protected interface LoadingListener {

        void showLoading();

        void hideLoading();
    }

    /**
     * In VoiceAuthFragment, onVoiceCaptured receives the recording's Base64 content rather than a
     * path.
     */
    public interface AuthCallback extends Serializable {

        void onVoiceCaptured(String fileName);

        void onCancel();
    }

    /**
     * The caller picks which prompt the child opens with. INITIAL shows the start hint, RECORDING
     * is used during capture, and RETRY shows the error prompt.
     */
    public enum RecordingState {
        INITIAL, RECORDING, RETRY
    }

    private AuthCallback resultListener;

    /**
     * This runs from onCreateView once the layout exists. replace on the child fragment manager
     * keeps at most one biometric fragment in the frame.
     */
    private void initUI() {

        layout.hideLoadingView();

        FragmentManager fragmentManager = getChildFragmentManager();

        // Any other credential type leaves the frame empty.
        switch (credentialType) {
            case VOICE_RECOGNITION:
                final VoiceAuthFragment voiceAuthFragment =
                        VoiceAuthFragment.newInstance(token, authState);
                voiceAuthFragment.setResultListener(resultListener);
                voiceAuthFragment.setLoadingListener(createLoadingListener());
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.biometric_frame_layout,
                                voiceAuthFragment)
                        .commit();
                break;
            case FACE_RECOGNITION:

                // Facial capture needs API 21 or higher. On older devices an error dialog is shown
                // only when the host is LoginActivity, the caller gets onCancel, and this dialog
                // stays open until the caller dismisses it.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final FacialRecognitionFragment facialRecognitionFragment =
                        FacialRecognitionFragment.newInstance(authState);
                    facialRecognitionFragment.setRecordingListener(resultListener);
                    facialRecognitionFragment.setStopListener(createLoadingListener());
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.biometric_frame_layout,
                                    facialRecognitionFragment)
                            .commit();
                }
                else {
                    if (getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.biometricFacialRecognition_featureNotSuportedForSoftware), false);
                    }
                    resultListener.onCancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each call builds a new listener that reads layout and getActivity() when it runs, so the
     * fragment must still be attached then. showLoading swaps in the loading background before
     * showing the spinner, and hideLoading does the same steps in reverse.
     */
    private LoadingListener createLoadingListener() {
        return new LoadingListener() {
            @Override
            public void showLoading() {
                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_login_biometric_dialog_loading));
                layout.showLoadingView();
            }

            @Override
            public void hideLoading() {
                layout.hideLoadingView();
                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_login_biometric_dialog));
            }
        };
    }

    /**
     * The values go into the arguments bundle, which Android keeps when it recreates the fragment.
     */
    public static BiometricAuthDialog newInstance(@NonNull AuthenticationType credentialType,
                                                  @NonNull String token,
                                                  RecordingState initialState) {
        final BiometricAuthDialog biometricAuthDialog = new BiometricAuthDialog();

        final Bundle bundle = new Bundle();
        bundle.putSerializable(CREDENTIAL_TYPE_KEY, credentialType);
        bundle.putString(TOKEN_KEY, token);
        bundle.putSerializable(AUTH_STATE_KEY, initialState);
        biometricAuthDialog.setArguments(bundle);

        return biometricAuthDialog;
    }

    /**
     * This must be called before the view is created, since initUI passes the listener straight on
     * to the child fragment.
     */
    public void setResultListener(@NonNull AuthCallback resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onDismissRequest() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If there are no arguments, all three fields stay null.
        if (getArguments() != null) {
            this.credentialType = (AuthenticationType)
                    getArguments().getSerializable(CREDENTIAL_TYPE_KEY);
            this.token = getArguments().getString(TOKEN_KEY);
            this.authState = (RecordingState)
                    getArguments().getSerializable(AUTH_STATE_KEY);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, and DialogFragment sets the
        // content only after this method returns.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        //noinspection ConstantConditions
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @NonNull ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is inflated with attachToRoot false because DialogFragment attaches the
        // returned view itself.
        this.layout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_login_biometric_generic_dialog,
                container, false);
        initUI();

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();

        // The window size and background can only be set here, once the dialog exists. The
        // transparent inset leaves a 60 px margin on the left, right and bottom and 160 px at the
        // top. Turning off cancellation stops the back key and outside touches from closing the
        // dialog.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final ColorDrawable dialogBGColor = new ColorDrawable(Color.TRANSPARENT);
            final InsetDrawable inset = new InsetDrawable(dialogBGColor, 60, 160, 60, 60);

            dialog.getWindow().setBackgroundDrawable(inset);
            dialog.setCancelable(false);
        }
    }

}

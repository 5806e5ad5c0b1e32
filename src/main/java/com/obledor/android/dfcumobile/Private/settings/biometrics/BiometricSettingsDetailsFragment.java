/*
 * Shows one biometric record (voice, face or fingerprint) and lets the user activate or deactivate
 * it, coordinating three Moxy presenters through the view callbacks they invoke. For an unlocked
 * record, onCreate requests the enrolment text. Activate runs fingerprint authentication first
 * when the type is fingerprint, then requests terms. Accepting the terms starts a permission
 * check, and showPendingOperation begins enrolment in a child fragment or by a status request.
 * Data from enrolment sends an ACTIVATE request, and showDetails reports the outcome to the
 * FragmentCallback. Boolean fields order these steps: a queued terms request waits for the
 * enrolment text, and pending flags remember a trip to the system app settings.
 */
package com.obledor.android.dfcumobile.Private.settings.biometrics;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.biometric.output.ChangeBiometricStatusOutput;
import app.callbacks.content.ContentView;
import app.callbacks2.BiometricSettingsDetailsView;
import app.facial.FacialEnrolmentFragment;
import app.model2.AuthenticationType;
import app.model3.Record;
import app.terms.TermsDialogFragment;
import app.zensatia.ZensaTiaFragment;
import app.zensatia.ZensaTiaText;
import app.ui.view.FingerprintAuthenticationView;
import app.voice.VoiceEnrolmentFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.biometric.BiometricSettingsDetailsPresenter;
import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.model.input.biometric.settings.ChangeBiometricStatusInput;
import com.obledor.android.core.model.input.biometric.settings.CheckBiometricPermissionInput;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import java.io.Serializable;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class BiometricSettingsDetailsFragment extends BaseFragment implements ContentView, BiometricSettingsDetailsView, FingerprintAuthenticationView {

    public static String TAG = BiometricSettingsDetailsFragment.class.getSimpleName();
    /**
     * Class does not override hashCode, so this is an identity hash that can differ between runs.
     * It is passed as the first argument of every request input built here.
     */
    private static final Integer classId = BiometricSettingsDetailsFragment.class.hashCode();
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static String ITEM_KEY = "BIOMETRIC_SETTINGS_ITEM_TAG";

    private SuperRelativeLayout rootLayout;
    private LinearLayout mainLayout;
    private ImageView imageView;
    private TextView boldTextView;
    private TextView normalTextView;
    private Button activateButton;
    private Button deactivateButton;
    private FrameLayout frameLayout;

    /**
     * Routes the shared onContentLoaded callback and picks which request the content error dialog
     * retries. requestEnrolmentContent sets it; requestTermsContent clears it only when it
     * actually sends.
     */
    private boolean isEnrollContent = false;
    /**
     * True while the enrolment content request is in flight; a terms request made meanwhile waits
     * for its reply.
     */
    private boolean enrolContentPending = false;
    /**
     * Set when terms are requested while the enrolment text is still pending. onContentLoaded
     * consumes it and replays the request, and onContentError drops it.
     */
    private boolean termsAfterEnrolContent = false;
    /**
     * Set when fingerprint authentication reports false and the listener is asked to authenticate;
     * while it stays set, onResume calls authenticate again.
     */
    private boolean fingerprintPending = false;
    /**
     * Set, per type, just before the app settings screen is opened from the permission dialog.
     * While either flag is set, onResume cancels and onItemsLoaded goes back instead of showing
     * the dialog again. showPendingOperation clears both.
     */
    private boolean facePermissionPending = false;
    private boolean voicePermissionPending = false;
    /**
     * Set right after the one automatic ENROLL re-send on error code 19 for voice, so a second
     * code 19 shows the retry dialog instead. Every changeBiometricStatus call clears it, and
     * showVoiceEnrolment uses it to choose RETRY mode.
     */
    private boolean retryEnrolment = false;
    /**
     * Last data delivered by an enrolment fragment, for either voice or face; it is reused by the
     * voice ENROLL retries.
     */
    private String voiceId = null;

    private Record biometricItem;
    private ZensaTiaFragment errorDialog;
    private VoiceEnrolmentFragment voiceEnrolmentFragment;
    private FacialEnrolmentFragment faceEnrolmentFragment;
    private FragmentCallback listener;

    @InjectPresenter
    BiometricSettingsDetailsPresenter biometricSettingsDetailsPresenter;

    @InjectPresenter
    ContentPresenter contentPresenter;

    @InjectPresenter
    FingerprintAuthenticationPresenter fingerprintAuthenticationPresenter;

    /**
     * The record travels as a Serializable argument, so onCreate can read it back from the
     * arguments.
     */
    public static BiometricSettingsDetailsFragment newInstance(Record record) {
        BiometricSettingsDetailsFragment fragment = new BiometricSettingsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ITEM_KEY, record);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
            biometricItem = (Record) getArguments().getSerializable(ITEM_KEY);

        // A locked record skips the content request; its texts come from string resources in
        // bindEnrolmentViews instead.
        if (biometricItem != null && !biometricItem.isLocked()) {
            requestEnrolmentContent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_biometric_settings_details, container, false);
        rootLayout.hideLoader();

        mainLayout = rootLayout.findViewById(R.id.biometric_details_main_layout);
        imageView = rootLayout.findViewById(R.id.biometric_image_iv);
        boldTextView = rootLayout.findViewById(R.id.biometric_details_bold_text);
        normalTextView = rootLayout.findViewById(R.id.biometric_details_normal_text);
        activateButton = rootLayout.findViewById(R.id.biometric_details_activate_button);
        deactivateButton = rootLayout.findViewById(R.id.biometric_details_deactivate_button);
        frameLayout = rootLayout.findViewById(R.id.biometric_details_frame_layout);
        // The frame hosts the enrolment child fragments and stays hidden until enrolment starts.
        frameLayout.setVisibility(View.GONE);

        // Must run after the views are looked up, because it writes to them.
        bindEnrolmentViews();

        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fingerprint authenticates first and continues through setProgressVisible; voice
                // and face go straight to the terms.
                if (biometricItem.getType() == AuthenticationType.FINGERPRINT) {
                    fingerprintAuthenticationPresenter.authenticate();
                } else {
                    requestTermsContent();
                }
            }
        });

        deactivateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deactivateBiometric();
            }
        });

        return rootLayout;
    }

    @Override
    public void showLoading() {
        // The null check matters because onCreate's content request calls this before onCreateView
        // has built rootLayout.
        if (rootLayout != null)
            rootLayout.showLoader();
    }

    @Override
    public void hideLoading() {
        if (rootLayout != null)
            rootLayout.hideLoader();
    }

    @Override
    public void showMessage(CharSequence message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setButtonEnabled(boolean enabled) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Handles returning to the screen: it retries fingerprint authentication, or cancels after
        // a visit to the app settings.
        if (fingerprintPending)
            fingerprintAuthenticationPresenter.authenticate();
        else if (facePermissionPending || voicePermissionPending)
            listener.onCancel();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Treated as the fingerprint authentication outcome. For example, true clears the pending
        // flag and moves on to terms, while false marks authentication pending so onResume retries
        // after the listener's step.
        if (visible) {
            fingerprintPending = false;
            requestTermsContent();
        } else {
            fingerprintPending = true;
            listener.onAuthenticationRequired();
        }
    }

    @Override
    public void onItemsLoaded(String tag, ErrorObj errorObj, List<String> itemList) {
        hideLoading();
        // The permission dialog is shown only if the user has not already been sent to the app
        // settings; otherwise the screen is left.
        if (!facePermissionPending && !voicePermissionPending)
            showPermissionDialog(biometricItem.getType());
        else
            listener.goBack();
    }

    @Override
    public void onContentLoaded(ResponseContent responseContent) {
        hideLoading();

        // Both enrolment and terms replies arrive here through the same presenter, so the flag set
        // by the last sent request decides how this reply is used.
        if (isEnrollContent) {
            enrolContentPending = false;

            if (responseContent.getResult() != null) {
                boldTextView.setText(responseContent.getResult().getDescription());
                normalTextView.setText(responseContent.getResult().getValueAsText());
            }

            // Replays the terms request that requestTermsContent deferred; the flag is cleared
            // first so the replay is not deferred again.
            if (termsAfterEnrolContent) {
                termsAfterEnrolContent = false;
                requestTermsContent();
            }

        } else {

            // A terms reply opens the terms dialog, titled by biometric type, with the description
            // and link; a reply without a result shows the timeout error instead.
            if (responseContent.getResult() != null) {
                TermsDialogFragment termsDialogFragment = TermsDialogFragment.newInstance(getBiometricTitle(), responseContent.getResult().getDescription(), responseContent.getResult().getLink());
                termsDialogFragment.setListener(createDialogListener());
                termsDialogFragment.show(getFragmentManager(), TAG);
            } else {
                showErrorDialog(getResources().getString(R.string.error_server_timeout));
            }

        }
    }

    @Override
    public void onContentError(String errorMessage, ErrorObj errorObj) {
        hideLoading();
        // Clearing both flags keeps a failed enrolment request from blocking or replaying later
        // terms requests.
        enrolContentPending = false;
        termsAfterEnrolContent = false;

        // Error codes are compared as strings, ignoring case; each known code has its own branch,
        // and any other code shows the server message.
        if (errorObj.getCode().equalsIgnoreCase("18")) {

            if (listener != null)
                listener.onAuthenticationRequired();

        } else if (errorObj.getCode().equalsIgnoreCase("19")) {

            switch (biometricItem.getType()) {
                case VOICE_RECOGNITION:

                    // With a stored voice id, the first code 19 re-sends ENROLL silently; the next
                    // one asks the user. For example, the first failure sends ENROLL and leaves
                    // retryEnrolment true, so the second failure shows the dialog, and pressing
                    // try again sends ENROLL and clears it.
                    if (voiceId != null) {

                        if (retryEnrolment) {
                            if (voiceEnrolmentFragment != null)
                                voiceEnrolmentFragment.hideLoading();

                            showRetryDialog(new Action() {
                                @Override
                                public void execute() {
                                    changeBiometricStatus(AuthenticationType.VOICE_RECOGNITION, voiceId, ChangeBiometricStatusInput.BiometricStatusType.ENROLL);
                                }
                            });
                        } else {
                            changeBiometricStatus(AuthenticationType.VOICE_RECOGNITION, voiceId, ChangeBiometricStatusInput.BiometricStatusType.ENROLL);
                            // Set only after the call, because changeBiometricStatus resets the
                            // flag to false.
                            retryEnrolment = true;
                        }

                    } else {

                        if (voiceEnrolmentFragment != null)
                            voiceEnrolmentFragment.hideLoading();

                        showRetryDialog(new Action() {
                            @Override
                            public void execute() {
                                changeBiometricStatus(AuthenticationType.VOICE_RECOGNITION, voiceId, ChangeBiometricStatusInput.BiometricStatusType.ENROLL);
                            }
                        });
                    }

                    break;
                case FACE_RECOGNITION:

                    // The face fragment exists only from Lollipop on, since showFaceEnrolment
                    // refuses older versions, hence the same check here. Try again restarts face
                    // recording from INITIAL.
                    if (faceEnrolmentFragment != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        faceEnrolmentFragment.hideLoading();

                    showRetryDialog(new Action() {
                        @Override
                        public void execute() {
                            showFaceEnrolment(FacialEnrolmentFragment.RecordingState.INITIAL);
                        }
                    });

                    break;
                case FINGERPRINT:

                    // Fingerprint enrolment errors leave the screen and show the activation error
                    // in a child alert.
                    listener.goBack();
                    showChildErrorDialog(getResources().getString(R.string.biometricFingerprintEnrolment_activateErrorMessage));
                    break;
                default:
                    break;
            }

        } else if (errorObj.getCode().equalsIgnoreCase("20")) {

            switch (biometricItem.getType()) {
                case VOICE_RECOGNITION:
                    showChildErrorDialog(getResources().getString(R.string.biometricVoiceIdEnrolment_deactivateErrorMessage));
                    break;
                case FACE_RECOGNITION:
                    showChildErrorDialog(getResources().getString(R.string.biometricFacialRecognitionEnrolment_deactivateErrorMessage));
                    break;
                case FINGERPRINT:
                    showChildErrorDialog(getResources().getString(R.string.biometricFingerprintEnrolment_deactivateErrorMessage));
                    break;
                default:
                    break;
            }

        } else {

            showChildErrorDialog(errorMessage);
        }
    }

    /**
     * Shows the dialog whose try again repeats the enrolment or terms request chosen by
     * isEnrollContent.
     */
    @Override
    public void onDeleteFailed(String errorMessage, ErrorObj errorObj) {
        hideLoading();
        showContentErrorDialog();
    }

    /**
     * Binds the layout views with the current biometric status and information
     */
    private void bindEnrolmentViews() {
        // The enrolment text for unlocked records arrives later through onContentLoaded; only
        // locked records get fixed texts here.
        hideLoading();

        switch (biometricItem.getType()) {
            case VOICE_RECOGNITION:

                // getDrawable with a Theme argument exists from Lollipop on; older versions use
                // the single-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.voice_id_enrolment, null));
                } else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.voice_id_enrolment));
                }

                activateButton.setText(getResources().getText(R.string.biometricVoiceIdEnrolment_activateButton));
                deactivateButton.setText(getResources().getText(R.string.biometricVoiceIdEnrolment_deactivateButton));

                if (biometricItem.isLocked()) {
                    boldTextView.setText(getResources().getString(R.string.voiceID_lockedTitle));
                    normalTextView.setText(getResources().getString(R.string.biometric_lockedBody));
                }

                break;
            case FACE_RECOGNITION:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.facial_recognition_enrolment, null));
                } else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.facial_recognition_enrolment));
                }

                activateButton.setText(getResources().getText(R.string.biometricFacialRecognitionEnrolment_activateButton));
                deactivateButton.setText(getResources().getText(R.string.biometricFacialRecognitionEnrolment_deactivateButton));

                if (biometricItem.isLocked()) {
                    boldTextView.setText(getResources().getString(R.string.facialRecognition_lockedTitle));
                    normalTextView.setText(getResources().getString(R.string.biometric_lockedBody));
                }

                break;
            case FINGERPRINT:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.fingerprint_enrolment, null));
                } else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.fingerprint_enrolment));
                }

                activateButton.setText(getResources().getText(R.string.biometricFingerprintEnrolment_activateButton));
                deactivateButton.setText(getResources().getText(R.string.biometricFingerprintEnrolment_deactivateButton));

                if (biometricItem.isLocked()) {
                    boldTextView.setText(getResources().getString(R.string.fingerprint_lockedTitle));
                    normalTextView.setText(getResources().getString(R.string.biometric_lockedBody));
                }

                break;
            default:
                break;
        }

        // Locked is checked first. For example, a record that is both locked and active shows
        // neither button.
        if (biometricItem.isLocked()){
            activateButton.setVisibility(View.GONE);
            deactivateButton.setVisibility(View.GONE);
            hideLoading();
        }else if (biometricItem.isActive()) {
            activateButton.setVisibility(View.GONE);
            deactivateButton.setVisibility(View.VISIBLE);
        } else {
            activateButton.setVisibility(View.VISIBLE);
            deactivateButton.setVisibility(View.GONE);
        }
    }

    /**
     * Requests a status change for the given biometric option
     *
     * @param authenticationType the biometric option
     * @param voiceId            the voice id, if any
     * @param statusType         the requested status change
     */
    private void changeBiometricStatus(AuthenticationType authenticationType, String voiceId, ChangeBiometricStatusInput.BiometricStatusType statusType) {
        // Callers pass a null voice id for the first voice ENROLL and for the fingerprint
        // ACTIVATE.
        showLoading();
        biometricSettingsDetailsPresenter.setBiometricStatus(new ChangeBiometricStatusInput(classId, null, authenticationType, voiceId, statusType));

        retryEnrolment = false;
    }

    /**
     * Asks permission to use Voice ID or Facial Recognition
     */
    private void requestPermissionCheck() {
        // A pending settings trip flips the flag for the current type and returns without sending
        // a check, leaving the loader visible. For example, a voice record with
        // voicePermissionPending true sets it to false, so the next call sends the check.
        showLoading();

        if (facePermissionPending || voicePermissionPending) {
            switch (biometricItem.getType()) {
                case VOICE_RECOGNITION:
                    voicePermissionPending = !voicePermissionPending;
                    break;
                case FACE_RECOGNITION:
                    facePermissionPending = !facePermissionPending;
                    break;
                default:
                    break;
            }

            return;
        }

        biometricSettingsDetailsPresenter.checkPermission(new CheckBiometricPermissionInput(classId, null, biometricItem.getType()));
    }

    /**
     * Deactivates the current biometric option
     */
    private void deactivateBiometric() {
        showLoading();
        // Deactivation always uses the record's own type and no voice id.
        biometricSettingsDetailsPresenter.setBiometricStatus(new ChangeBiometricStatusInput(classId, null, biometricItem.getType(), null, ChangeBiometricStatusInput.BiometricStatusType.DEACTIVATE));
    }

    /**
     * Creates the listener object for enrolment fragments
     *
     * @return the listener object
     */
    private EnrolmentCallback createEnrolmentCallback() {
        // One new callback per enrolment fragment. onDataReceived stores the data as voiceId for
        // every type, but sends ACTIVATE only for voice and face.
        return new EnrolmentCallback() {
            @Override
            public void onDataReceived(String data) {

                voiceId = data;

                switch (biometricItem.getType()) {
                    case VOICE_RECOGNITION:
                        changeBiometricStatus(AuthenticationType.VOICE_RECOGNITION, data, ChangeBiometricStatusInput.BiometricStatusType.ACTIVATE);
                        break;
                    case FACE_RECOGNITION:
                        changeBiometricStatus(AuthenticationType.FACE_RECOGNITION, data, ChangeBiometricStatusInput.BiometricStatusType.ACTIVATE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {

                if (listener != null)
                    listener.onCancel();
            }
        };
    }

    /**
     * Requests the content for the information page of the enrolment. The Face page has a different content entry than Voice ID page.
     */
    private void requestEnrolmentContent() {
        showLoading();
        isEnrollContent = true;
        enrolContentPending = true;
        // Stays empty for any type other than the three handled.
        String contentName = "";

        switch (biometricItem.getType()) {
            case VOICE_RECOGNITION:
                contentName = "VOICEENROLL";
                break;
            case FACE_RECOGNITION:
                contentName = "FACIALENROLL";
                break;
            case FINGERPRINT:
                contentName = "FINGERPRINTENROLL";
                break;
            default:
                break;
        }

        ContentInput contentInput = new ContentInput(classId, null, null, "SETTINGS", contentName, null, contentName);
        contentPresenter.loadContent(contentInput);
    }

    /**
     * Requests the terms and conditions content of the selected biometric option
     */
    private void requestTermsContent() {
        showLoading();
        // Deferring keeps isEnrollContent true until the enrolment reply lands. Otherwise that
        // reply would be taken for terms and open the terms dialog with the enrolment text. The
        // loader stays visible while the request waits.
        if (enrolContentPending) {
            termsAfterEnrolContent = true;
            return;
        }
        // Cleared only here, when the terms request is really sent.
        isEnrollContent = false;
        String contentName = "";

        switch (biometricItem.getType()) {
            case VOICE_RECOGNITION:
                contentName = "VOICETERMS";
                break;
            case FACE_RECOGNITION:
                contentName = "FACIALTERMS";
                break;
            case FINGERPRINT:
                contentName = "FINGERPRINTTERMS";
                break;
            default:
                break;
        }

        ContentInput contentInput = new ContentInput(classId, null, null, "TERMSANDCONDITIONS", contentName, null, contentName);
        contentPresenter.loadContent(contentInput);
    }

    private String getBiometricTitle() {

        // A switch on a null enum throws, hence the null check. A null or unknown type yields an
        // empty title.
        if (biometricItem.getType() != null)
            switch (biometricItem.getType()) {
                case VOICE_RECOGNITION:
                    return getResources().getString(R.string.biometricSettings_voiceId);
                case FACE_RECOGNITION:
                    return getResources().getString(R.string.biometricSettings_facialRecognition);
                case FINGERPRINT:
                    return getResources().getString(R.string.biometricSettings_fingerprint);
                default:
                    break;
            }

        return "";
    }

    /**
     * Accepting the terms starts the permission check, declining goes back
     */
    private TermsDialogFragment.TermsDialogListener createDialogListener() {
        return new TermsDialogFragment.TermsDialogListener() {
            @Override
            public void onAccept() {
                // Accepting leads to requestPermissionCheck, which may only toggle a pending flag
                // if a settings trip is outstanding.
                requestPermissionCheck();
            }

            @Override
            public void onDecline() {

                if (listener != null)
                    listener.goBack();
            }
        };
    }

    /**
     * Navigates to the Facial Recognition Enrollment screen
     *
     * @param recordingState the current state of the enrollment fragment
     */
    private void showFaceEnrolment(FacialEnrolmentFragment.RecordingState recordingState) {

        // Face enrolment needs Lollipop or later; older versions get an error and leave the
        // screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showChildErrorDialog(getResources().getString(R.string.biometricFacialRecognition_featureNotSuportedForSoftware));
            listener.goBack();
            return;
        }

        faceEnrolmentFragment = FacialEnrolmentFragment.newInstance(createEnrolmentCallback(), recordingState);
        // Replace swaps out any previous enrolment fragment, so a retry starts a fresh one in the
        // same frame.
        getChildFragmentManager().beginTransaction().replace(R.id.biometric_details_frame_layout, faceEnrolmentFragment).commit();

        mainLayout.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Navigates to the Voice Id Enrollment screen
     *
     * @param token the Biometric token
     */
    private void showVoiceEnrolment(String token) {

        // A new voice fragment is created for each token. Its mode is RETRY only while
        // retryEnrolment is still set, and the main layout and frame visibility were already set
        // by showPendingOperation.
        VoiceEnrolmentFragment.EnrolmentMode enrolmentMode = retryEnrolment ? VoiceEnrolmentFragment.EnrolmentMode.RETRY : VoiceEnrolmentFragment.EnrolmentMode.INITIAL;
        voiceEnrolmentFragment = VoiceEnrolmentFragment.newInstance(createEnrolmentCallback(), enrolmentMode, token);
        getChildFragmentManager().beginTransaction().replace(R.id.biometric_details_frame_layout, voiceEnrolmentFragment).commit();

        // Clearing FLAG_NOT_TOUCHABLE lets the activity window receive touches again.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Shows an error dialog notifying an error with two options: try again and go back
     *
     * @param tryAgainAction the action to perform when the user clicks the try again option
     */
    private void showRetryDialog(Action tryAgainAction) {

        Action goBackAction = new Action() {
            @Override
            public void execute() {
                listener.goBack();
            }
        };

        hideLoading();
        showStaticDialogWithFallback(getResources().getString(R.string.general_alert), getResources().getString(R.string.general_errorStartingEnviroment), new AlertButtonObject(getResources().getString(R.string.generic_tryAgain), tryAgainAction), new AlertButtonObject(getResources().getString(R.string.generic_goBack), goBackAction), AlertDialogFragment.AlertType.OTHER.getCode(), false);
    }

    /**
     * Shows an error dialog notifying an error with two options: try again and go back
     */
    private void showContentErrorDialog() {

        // Try again repeats whichever content request was last sent, as recorded in
        // isEnrollContent.
        Action tryAgainAction = new Action() {
            @Override
            public void execute() {
                if (isEnrollContent)
                    requestEnrolmentContent();
                else
                    requestTermsContent();
            }
        };

        Action goBackAction = new Action() {
            @Override
            public void execute() {
                listener.goBack();
            }
        };

        hideLoading();
        showStaticDialogWithFallback(getResources().getString(R.string.general_alert), getResources().getString(R.string.umbraco_errorLoadingContent), new AlertButtonObject(getResources().getString(R.string.generic_tryAgain), tryAgainAction), new AlertButtonObject(getResources().getString(R.string.generic_goBack), goBackAction), AlertDialogFragment.AlertType.OTHER.getCode(), false);
    }

    /**
     * Shows an error dialog notifying a permission error for the selected biometric option
     *
     * @param authenticationType the selected biometric option
     */
    private void showPermissionDialog(final AuthenticationType authenticationType) {

        Action goToAppSettingsAction = new Action() {
            @Override
            public void execute() {
                switch (authenticationType) {
                    case VOICE_RECOGNITION:
                        // The pending flag is recorded before leaving the app, so onResume and
                        // onItemsLoaded see it when the user returns.
                        voicePermissionPending = true;
                        break;
                    case FACE_RECOGNITION:
                        facePermissionPending = true;
                        break;
                    default:
                        break;
                }

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens the system details screen for this app's own package.
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(intent);
            }
        };

        Action cancelAction = new Action() {
            @Override
            public void execute() {
                listener.goBack();
            }
        };

        // Stays null for fingerprint and any other type, so the dialog then has no message text.
        String message = null;
        switch (authenticationType) {
            case VOICE_RECOGNITION:
                message = getResources().getString(R.string.biometricVoiceIdEnrolment_permissionAlert);
                break;
            case FACE_RECOGNITION:
                message = getResources().getString(R.string.biometricFacialRecognitionEnrolment_permissionAlert);
                break;
            default:
                break;
        }

        hideLoading();
        showStaticDialogWithFallback(getResources().getString(R.string.general_appPermissions), message, new AlertButtonObject(getResources().getString(R.string.general_goToAppSettings), goToAppSettingsAction), new AlertButtonObject(getResources().getString(R.string.general_cancel), cancelAction), AlertDialogFragment.AlertType.OTHER.getCode(), false);
    }

    /**
     * Shows the message in a top alert, replacing the one already shown
     */
    private void showChildErrorDialog(String message) {
        // Dismissing the previous alert keeps at most one child alert from this fragment on
        // screen.
        if (errorDialog != null)
            errorDialog.dismiss();

        errorDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(), new ZensaTiaText(message));
        errorDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));
        errorDialog.show(getChildFragmentManager(), ZensaTiaFragment.TAG);
    }

    /**
     * Shows information after an activation/deactivation operation for a specific biometric option
     *
     * @param changeStatusOutput object with information about its current status
     */
    @Override
    public void showDetails(ChangeBiometricStatusOutput changeStatusOutput) {
        // Reply to a status change. Active notifies onActivated. Inactive without a token notifies
        // onStatusChanged. Inactive with a token opens voice enrolment only when the credential
        // type is voice; other types with a token do nothing. For example, the first voice ENROLL
        // reply carrying a token opens the recorder, whose data then sends ACTIVATE.
        hideLoading();

        if (changeStatusOutput.isActive()) {

            if (listener != null)
                listener.onActivated();

        } else {

            // A null token and an empty token are handled the same way.
            if (changeStatusOutput.getToken() == null || changeStatusOutput.getToken().isEmpty()) {

                if (listener != null)
                    listener.onStatusChanged();
            } else if (changeStatusOutput.getCredentialType().equals(AuthenticationType.VOICE_RECOGNITION)) {
                showVoiceEnrolment(changeStatusOutput.getToken());
            }
        }
    }

    /**
     * Hides the details and starts the enrolment of the given biometric option
     *
     * @param authenticationType the biometric option
     */
    @Override
    public void showPendingOperation(AuthenticationType authenticationType) {
        hideLoading();
        voicePermissionPending = false;
        facePermissionPending = false;
        // Enrolment replaces the details: the main layout is hidden here and the frame is shown at
        // the end, after the type-specific step has started.
        mainLayout.setVisibility(View.GONE);

        if (listener != null)
            listener.onEnrolmentStarted();

        switch (authenticationType) {
            case VOICE_RECOGNITION:
                changeBiometricStatus(AuthenticationType.VOICE_RECOGNITION, null, ChangeBiometricStatusInput.BiometricStatusType.ENROLL);
                break;
            case FACE_RECOGNITION:
                showFaceEnrolment(FacialEnrolmentFragment.RecordingState.INITIAL);
                break;
            case FINGERPRINT:
                changeBiometricStatus(AuthenticationType.FINGERPRINT, null, ChangeBiometricStatusInput.BiometricStatusType.ACTIVATE);
                break;
            default:
                break;
        }

        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Several paths call the listener without a null check (onResume, setProgressVisible, the go
     * back actions), so it must be set before those can run.
     */
    public void setListener(FragmentCallback listener) {
        this.listener = listener;
    }

    /**
     * Events the hosting screen receives from this fragment; it extends Serializable.
     */
    public interface FragmentCallback extends Serializable {
        void onAuthenticationRequired();

        void onCancel();

        void onEnrolmentStarted();

        void onActivated();

        void onStatusChanged();

        void goBack();
    }

    /**
     * Passed to the voice and face enrolment fragments. onDataReceived hands back the enrolment
     * data and onCancel forwards to the FragmentCallback.
     */
    public interface EnrolmentCallback extends Serializable {
        void onCancel();

        void onDataReceived(String token);
    }
}

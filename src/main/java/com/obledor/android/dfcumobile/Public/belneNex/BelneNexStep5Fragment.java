/*
 * Runs the selfie and signature step of the onboarding flow. Each thumbnail asks for camera
 * permission, opens the camera through ImagePicker and sets selfieMode or signatureMode, so the
 * returned photo fills the right slot. A selfie is checked for a face on a background task before
 * cropping, while a signature goes straight to cropping. Submit encodes both bitmaps as base64
 * Images into the workflow documents held by the parent BelneNexManagerFragment. It then chains
 * three manager requests through the callback fields (image validation, CIF creation, onboarding
 * process) and ends on the result screen and the next fragment.
 */
package com.obledor.android.dfcumobile.Public.belneNex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;
import results.TransferResult;
import app.ui.BitmapUtils;
import app.ui.ClickThrottle;
import app.ui.ImagePicker;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.permissions.PermissionHelper;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexPersonalInformationValidationInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexCreateCIF;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendImageValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseRequestOnboardingProcess;
import com.obledor.android.dfcumobile.objects.Image;

import belnenex.OnboardingValidationFragment;

import imagemanagement.CustomerImageCallback;

import callbacks.ResponseCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class BelneNexStep5Fragment extends BaseFragment implements CustomerImageCallback, ImagePicker.ImagePickerCallback {

    @InjectPresenter
    CustomerImageManagementPresenter customerImageManagementPresenter;

    /**
     * Static, so every instance shares it, and the same id is passed with each manager request
     * this fragment makes.
     */
    protected static Integer requestId = BelneNexStep5Fragment.class.hashCode();
    private SuperRelativeLayout layout;
    private ImageView selfieImageView;
    private ImageView signatureImageView;

    private ImagePicker cameraPresenter;
    private DisplayMetrics displayMetrics;
    private TextView headerView;
    private TextView explanationView;
    private TextView signatureTitleView;
    private TextView selfieTitleView;
    private BelneNexManagerFragment managerFragment;

    private String selfieMimeType;
    private String signatureMimeType;

    private Bitmap selfieBitmap;
    private Bitmap signatureBitmap;

    /**
     * Either capture click sets this, and nothing in this class clears it, so after any capture
     * configureCameraSize always takes its fixed 60 by 60 branch.
     */
    private boolean capturing = false;
    /**
     * After a granted capture exactly one of selfieMode and signatureMode is true, and
     * onPhotoTaken and onCropped read them to pick the slot; with both false, a returned photo is
     * ignored.
     */
    boolean selfieMode = false;
    boolean signatureMode = false;
    /**
     * The factories run during field initialisation, but the callbacks read createCifCallback and
     * onboardingProcessCallback only when a response arrives, and by then those fields are set.
     */
    private ResponseCallback<ResponseBelneNexSendImageValidation> validationCallback = validationCallbackFactory();
    private ResponseCallback<ResponseBelneNexCreateCIF> createCifCallback = createCifCallbackFactory();
    private ResponseCallback<ResponseRequestOnboardingProcess> onboardingProcessCallback = onboardingProcessCallbackFactory();

    private Image selfieDocument;
    private Image signatureDocument;
    private List<Image> workflowDocuments = new ArrayList<>();
    /**
     * detectFace writes this on the background thread, and keepSelfie later copies it into
     * selfieBitmap.
     */
    private Bitmap faceBitmap = null;

    @Override
    public void hideLoading() {
        layout.hideLoadingView();
    }

    /**
     * Dereferences managerFragment without a check, so it needs the parent to be a
     * BelneNexManagerFragment; the returned value is not kept.
     */
    public void notifyManagerReady() {
        managerFragment.getSelectedAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to ImagePicker, which reports back through onPhotoTaken or onCropped;
        // cameraPresenter exists only once onCreateView has run.
        cameraPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails if the parent is another fragment type, and a null parent passes the cast
        // but notifyManagerReady below still dereferences it.
        managerFragment = ((BelneNexManagerFragment) getParentFragment());
        if (managerFragment != null) managerFragment.setLoadingView(this);

        resetToolbar();
        // Keeping the instance across configuration changes preserves the captured bitmaps and
        // mode flags while onCreateView rebuilds the views.
        setRetainInstance(true);
        notifyManagerReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = (SuperRelativeLayout) inflater.inflate(
                R.layout.fragment_digital_onboarding_step1, container, false);
        layout.hideLoadingView();
        initViews();

        // A new picker is built on every view creation and replaces any earlier one.
        cameraPresenter = new ImagePicker(getActivity(), this, this, true);
        OnboardingValidationFragment.pendingSmsSend = true;

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.digital_onboarding_account_opening_title));
    }

    /**
     * Adapts the shared step layout to this step: it relabels the two capture slots, sets the
     * header and explanation texts, and wires the selfie, signature and submit clicks.
     */
    private void initViews() {
        selfieTitleView = layout.findViewById(R.id.title_left_capture);
        selfieTitleView.setText(R.string.digital_onboarding_selfie);
        signatureTitleView = layout.findViewById(R.id.title_right_capture);
        signatureTitleView.setText(R.string.digital_onboarding_signature);

        selfieImageView = layout.findViewById(R.id.front_iv);
        explanationView = layout.findViewById(R.id.process_explaination_tv);
        explanationView.setText(R.string.digital_onboarding_process_explaination_selfie_signature);
        // explanationView is reused for the extra text view, and the first view keeps the text
        // just set on it.
        explanationView = layout.findViewById(R.id.process_explaination_tv_extra);
        explanationView.setVisibility(View.VISIBLE);
        explanationView.setText(R.string.digital_onboarding_process_explaination_selfie_signature_extra);
        headerView = layout.findViewById(R.id.header_tv);
        headerView.setText(R.string.digital_onboarding_take_a_picture);
        selfieImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before permission is known, so a rejected request still leaves capturing
                // true.
                capturing = true;
                PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        // The mode flags change only when permission is granted, so a rejected
                        // request keeps the previous mode.
                        cameraPresenter.setFrontCamera(true);
                        cameraPresenter.launchCameraIntent();
                        selfieMode = true;
                        signatureMode = false;
                    }

                    @Override
                    public void onPermissionsRejected(String requestCode, List<String> perms) {
                        String permissions = perms.toString();
                        new StringBuilder().append("onPermissionsDenied: ").append(permissions);
                        new StringBuilder().append("onPermissionsDenied: ").append(permissions);
                    }
                };


                customerImageManagementPresenter.getValidatePermissions()
                        .withPermissions(Manifest.permission.CAMERA)
                        .withCallback(permissionCallback).request();
            }
        });
        signatureImageView = layout.findViewById(R.id.back_iv);

        signatureImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                capturing = true;

                PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        // Uses the back camera and takePhoto, where the selfie path uses the front
                        // camera and launchCameraIntent.
                        cameraPresenter.setFrontCamera(false);
                        cameraPresenter.takePhoto();
                        signatureMode = true;
                        selfieMode = false;
                    }

                    @Override
                    public void onPermissionsRejected(String requestCode, List<String> perms) {
                        String permissions = perms.toString();
                        new StringBuilder().append("onPermissionsDenied: ").append(permissions);
                        new StringBuilder().append("onPermissionsDenied: ").append(permissions);
                    }
                };

                customerImageManagementPresenter.getValidatePermissions()
                        .withPermissions(Manifest.permission.CAMERA)
                        .withCallback(permissionCallback).request();


            }
        });
        Button button = (Button) layout.findViewById(R.id.generic_trx_btn);
        button.setText("Submit");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throttles repeat taps before any documents or requests are built.
                ClickThrottle.disableClickTemporarily(v);
                if (validateImages()) {
                    // Encoding happens only after validateImages has confirmed both bitmaps exist,
                    // so neither call receives null.
                    selfieDocument = new Image(BitmapUtils.encodeBitmapToBase64(selfieBitmap), "Selfie");
                    signatureDocument = new Image(BitmapUtils.encodeBitmapToBase64(signatureBitmap), "Signature");
                    workflowDocuments = managerFragment.getPersonalInformationInput().getWorkflowDocuments();
                    // A list of size 4 is treated as already holding a selfie and signature at
                    // indices 2 and 3, which are overwritten; any other size gets both appended.
                    // For example, a two-entry list becomes four on the first submit, and a later
                    // submit then replaces those entries instead of growing the list.
                    if (workflowDocuments.size() == 4) {
                        workflowDocuments.set(2, selfieDocument);
                        workflowDocuments.set(3, signatureDocument);
                    } else {
                        workflowDocuments.add(selfieDocument);
                        workflowDocuments.add(signatureDocument);
                    }

                    BelneNexPersonalInformationValidationInput personalInformationValidationInput = managerFragment.getPersonalInformationInput();
                    personalInformationValidationInput.setWorkflowDocuments(workflowDocuments);
                    managerFragment.setPersonalInformationInput(personalInformationValidationInput);
                    // Starts the chain: on success validationCallback calls requestCreateCif, and
                    // that callback in turn calls requestOnboardingProcess.
                    managerFragment.requestImageValidation(requestId, workflowDocuments, validationCallback);
                }
            }
        });
    }


    private ResponseCallback<ResponseBelneNexCreateCIF> createCifCallbackFactory() {

        return new ResponseCallback<ResponseBelneNexCreateCIF>() {
            @Override
            public void onError(String error, ErrorObj errorObj) {
                // Retry reissues the same request with the same callback, so repeated failures
                // come back to this dialog.
                Action positiveAction = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.requestCreateCif(requestId, createCifCallback);
                    }
                };
                Action negativeAction = new Action() {
                    @Override
                    public void execute() {
                        // Inside LoginActivity this returns to the pre-login screen; from any
                        // other activity it starts LoginActivity.
                        if (getActivity() instanceof LoginActivity) {
                            ((LoginActivity) getActivity()).showPreLogin();
                        } else {
                            PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                        }
                    }
                };

                AlertButtonObject positiveButton = new AlertButtonObject(getResources().getString((R.string.error_retry)), positiveAction);
                AlertButtonObject negativeButton = new AlertButtonObject(getResources().getString((R.string.general_transactions_empty_list_dashboard)), negativeAction);

                // This dialog shows the server's error text, unlike the onboarding-process error,
                // which uses a fixed message.
                showStaticDialogWithFallback(null, error, positiveButton, negativeButton, AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseBelneNexCreateCIF object) {
                // Only the exact, case-sensitive status "Ok" advances; any other status, or a null
                // response, stops the flow without a dialog.
                if (object != null && object.getStatus().equals("Ok")) {
                    managerFragment.requestOnboardingProcess(requestId, onboardingProcessCallback);
                }
            }
        };

    }

    private ResponseCallback<ResponseRequestOnboardingProcess> onboardingProcessCallbackFactory() {
        return new ResponseCallback<ResponseRequestOnboardingProcess>() {
            @Override
            public void onError(String error, ErrorObj errorObj) {
                Action positiveAction = new Action() {
                    @Override
                    public void execute() {
                        managerFragment.requestOnboardingProcess(requestId, onboardingProcessCallback);
                    }
                };
                Action negativeAction = new Action() {
                    @Override
                    public void execute() {
                        if (getActivity() instanceof LoginActivity) {
                            ((LoginActivity) getActivity()).showPreLogin();
                        } else {
                            PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
                        }
                    }
                };

                AlertButtonObject positiveButton = new AlertButtonObject(getResources().getString((R.string.error_retry)), positiveAction);
                AlertButtonObject negativeButton = new AlertButtonObject(getResources().getString((R.string.general_transactions_empty_list_dashboard)), negativeAction);
                // A fixed generic message replaces the server's error text here.
                String message = getResources().getString(R.string.error_generic_server_error_message);
                showStaticDialogWithFallback(null, message, positiveButton, negativeButton, AlertDialogFragment.AlertType.ERROR.getCode(), true);
            }

            @Override
            public void onSuccess(ResponseRequestOnboardingProcess object) {
                if (object != null && object.getStatus().equals("Ok")) {
                    // The result screen is shown before the manager moves to the next fragment.
                    TransferResult transferResult = new TransferResult(object);

                    managerFragment.showOperationResult(transferResult);
                    managerFragment.goToNextFragment();
                }
            }
        };
    }

    private ResponseCallback<ResponseBelneNexSendImageValidation> validationCallbackFactory() {
        return new ResponseCallback<ResponseBelneNexSendImageValidation>() {
            @Override
            public void onError(String error, ErrorObj errorObj) {
                // There is no retry action here, so the user must press Submit again, which
                // rebuilds the documents.
                showErrorDialog(error);
            }

            @Override
            public void onSuccess(ResponseBelneNexSendImageValidation object) {
                // A non-null result is enough to continue, and its content is not inspected.
                if (object != null && object.getResult() != null) {
                    managerFragment.requestCreateCif(requestId, createCifCallback);
                }
            }
        };
    }

    @Override
    public void resetToolbar() {
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).showBackArrow();
        }
    }


    @Override
    public void showLoading() {
        // layout is assigned only in onCreateView, so showLoading and hideLoading need the view to
        // exist.
        layout.showLoadingView();
    }

    @Override
    public void onPhotoTaken(Uri fileUri) {


        // A photo that arrives with neither mode set is ignored.
        if (selfieMode) {

            ContentResolver cR = requireContext().getContentResolver();
            selfieMimeType = cR.getType(fileUri);
            Bitmap bitmap = null;
            // If decoding fails the bitmap stays null, detectFace then hits a NullPointerException
            // and returns false, and the no-face warning is shown.
            try {
                bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), fileUri);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Face detection runs off the main thread, and cropping waits for the task's result.
            new FaceDetectionTask(fileUri)
                    .execute(bitmap);
        } else if (signatureMode) {
            ContentResolver cR = requireContext().getContentResolver();
            signatureMimeType = cR.getType(fileUri);
            // Signatures skip face detection and go straight to cropping.
            configureCameraSize();
        }
    }

    /**
     * A non-static inner task that touches the fragment's views only in onPreExecute and
     * onPostExecute, which AsyncTask runs on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class FaceDetectionTask extends AsyncTask<Bitmap, Void, Boolean> {

        Uri imageUri;

        public FaceDetectionTask(Uri imageUri) {
            this.imageUri = imageUri;
        }

        @Override
        protected void onPreExecute() {
            layout.showLoadingView();
        }

        @Override
        protected Boolean doInBackground(Bitmap... bitmaps) {
            return detectFace(bitmaps[0]);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            layout.hideLoadingView();
            // success is never null, because detectFace returns a primitive boolean that is boxed.
            if (success) {
                configureCameraSize();
            } else {
                // Closing the warning does nothing, so the user retakes the selfie by tapping the
                // thumbnail again.
                AlertButtonObject alertButton = new AlertButtonObject(getResources().getString(R.string.general_close), new Action() {
                    @Override
                    public void execute() {

                    }
                });
                showStaticDialog(getString(R.string.general_warning), getString(R.string.digital_onboarding_selfie_no_face_detected), alertButton, AlertDialogFragment.AlertType.WARNING.getCode(), true);
            }
        }
    }

    private void configureCameraSize() {
        Point point;
        // While capturing is true a fixed 60 by 60 size is passed. Otherwise the screen size is
        // used, converted from pixels by BitmapUtils.pxToDp and rounded.
        if (capturing) {
            point = new Point(60, 60);
            cameraPresenter.startCrop(point.x, point.y, false);
        } else {
            if (displayMetrics == null) {
                // Display metrics are read once and then cached in the field.
                displayMetrics = getResources().getDisplayMetrics();
            }
            point = new Point(Math.round(BitmapUtils.pxToDp(displayMetrics.widthPixels, requireActivity())), Math.round(BitmapUtils.pxToDp(displayMetrics.heightPixels, requireActivity())));
            cameraPresenter.startCrop(point.x, point.y, false);
        }
    }

    /**
     * This step acts only on camera photos and crops; this method and the presenter callbacks
     * below leave the state unchanged.
     */
    @Override
    public void onImagePicked(Uri fileUri) {

    }

    @Override
    public void onCropped(Bitmap bitmap) {
        if (selfieMode) {
            // The stored selfie is faceBitmap from detection, while the view shows the cropped
            // bitmap.
            keepSelfie();
            selfieImageView.setImageBitmap(bitmap);
        } else if (signatureMode) {
            // Signatures keep the cropped bitmap itself.
            signatureBitmap = bitmap;
            signatureImageView.setImageBitmap(bitmap);
        }
    }

    private void keepSelfie() {
        selfieBitmap = faceBitmap;
    }

    @Override
    public void onBase64Received(ResponseBase64 response) {

    }

    @Override
    public void onGenericResponse(ResponseGeneric response) {

    }

    @Override
    public void onFetchError(String error, ErrorObj errorObj) {

    }

    @Override
    public void onSaveError(String error, ErrorObj errorObj) {

    }

    //region image detection

    private boolean detectFace(Bitmap photo) {
        try {
            // Android's FaceDetector accepts only RGB_565 bitmaps, so the photo is copied into
            // that format first.
            faceBitmap = photo.copy(Bitmap.Config.RGB_565, true);

            // From API 24 the photo is rotated upright first, and the detector works on a copy of
            // that corrected image.
            if (Build.VERSION.SDK_INT >= 24) {
                photo = ImagePicker.correctRotation(photo, true);
                faceBitmap = photo.copy(Bitmap.Config.RGB_565, false);
            }
            // The detector searches for at most one face.
            FaceDetector faceDetector = new FaceDetector(faceBitmap.getWidth(), faceBitmap.getHeight(), 1);
            float MINIMUM_CONFIDENCE = 0.4f;
            FaceDetector.Face[] faces = new FaceDetector.Face[1];
            int count = faceDetector.findFaces(faceBitmap, faces);
            FaceDetector.Face detectedFace = faces[0];
            boolean isFaceFound = false;
            // A face counts only when exactly one was found with confidence of at least 0.4; for
            // example, a face at 0.35 fails and the warning is shown.
            if (detectedFace != null && count == 1 && detectedFace.confidence() >= MINIMUM_CONFIDENCE) {
                isFaceFound = true;

            }
            return isFaceFound;

        } catch (IOException | NullPointerException e) {
            // Reached when photo is null or rotation fails, returning false instead of letting the
            // exception escape the background task.
            return false;
        }
    }

    //endregion

    //region validation
    private boolean validateImages() {
        // Both slots must be filled; if either is missing a warning is shown and no request is
        // sent.
        if (selfieBitmap == null || signatureBitmap == null) {
            showWarningDialog(getString(R.string.digital_onboarding_missing_selfie_signature));
            return false;
        }
        return true;
    }
    //endregion

}

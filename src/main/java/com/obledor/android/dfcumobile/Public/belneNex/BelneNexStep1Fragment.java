/*
 * Shows a step where the user captures the front and back of a national ID, then passes both
 * images, Base64-encoded, to the parent manager fragment for personal-information validation.
 * Tapping a side records which side is active and opens a camera tutorial bottom sheet wired to
 * the ImagePicker and the presenter. When a photo is taken, the sheet is dismissed, that side's
 * MIME type is stored and cropping starts; onCropped then stores the bitmap and shows it in the
 * matching view. The continue button needs both bitmaps, puts them into the manager's input and
 * asks the manager to validate. The parent must be a BelneNexManagerFragment, and onCreateView
 * creates the picker that clicks and activity results rely on.
 */
package com.obledor.android.dfcumobile.Public.belneNex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexPersonalInformationValidationInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendImageValidation;
import com.obledor.android.dfcumobile.objects.Image;

import callbacks.ResponseCallback;

import app.ui.BitmapUtils;
import app.ui.ClickThrottle;
import app.ui.ImagePicker;

import onboarding.CameraTutorialBottomSheet;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import views.CustomerImageManagementView;

public class BelneNexStep1Fragment extends BaseFragment implements CustomerImageManagementView, ImagePicker.ImagePickerCallback {
    /**
     * An identity-based hash of the Class object, so its value can differ between app runs.
     */
    protected static Integer classId = BelneNexStep1Fragment.class.hashCode();

    private SuperRelativeLayout rootLayout;

    private TextView headerTextView;
    private TextView titleLeftTextView;
    private TextView titleRightTextView;
    private TextView processExplanationTextView;
    private ImageView frontImageView;
    private ImageView backImageView;
    @InjectPresenter
    CustomerImageManagementPresenter customerImageManagementPresenter;
    private BelneNexManagerFragment managerFragment;
    private ResponseCallback<ResponseBelneNexSendImageValidation> validationCallback = createValidationCallback();
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private Image frontImage;
    private Image backImage;
    private String frontMimeType;
    private String backMimeType;
    private ImagePicker imageCapturePresenter;
    /**
     * Replaced with a fresh list on every submit, so documents from an earlier attempt are not
     * kept.
     */
    private List<Image> workflowDocuments = new ArrayList<>();
    /**
     * At most one of these two flags is true after a side tap. Both stay false until the first
     * tap, and then photo and crop results are not stored.
     */
    boolean frontSelected = false;
    boolean backSelected = false;
    /**
     * Only the side taps set this, and nothing here sets it back, so once either side is tapped
     * every later crop takes the fixed branch.
     */
    private boolean usingFixedSize = false;

    private DisplayMetrics displayMetrics;

    // Crops to a fixed size when an ID side was chosen, otherwise to the screen size in dp
    private void updateCaptureSize() {
        Point cropSize;
        if (usingFixedSize) {
            cropSize = new Point(60, 60);
            imageCapturePresenter.startCrop(cropSize.x, cropSize.y, false);
        } else {
            // Display metrics are read once and cached for later crops.
            if (displayMetrics == null) {
                displayMetrics = getResources().getDisplayMetrics();
            }

            // Pixel width and height go through pxToDp and are rounded to whole numbers, for
            // example 392.7 becomes 393.
            cropSize = new Point(Math.round(BitmapUtils.pxToDp(displayMetrics.widthPixels, getActivity())),
                    Math.round(BitmapUtils.pxToDp(displayMetrics.heightPixels, getActivity())));
            imageCapturePresenter.startCrop(cropSize.x, cropSize.y, false);
        }
    }

    private void initViews() {

        titleLeftTextView = (TextView) rootLayout.findViewById(R.id.title_left_capture);
        titleLeftTextView.setText(R.string.digital_onboarding_front);

        titleRightTextView = (TextView) rootLayout.findViewById(R.id.title_right_capture);
        titleRightTextView.setText(R.string.digital_onboarding_back);

        processExplanationTextView = (TextView) rootLayout.findViewById(R.id.process_explaination_tv);
        processExplanationTextView.setText(R.string.digital_onboarding_process_explaination_national_id);

        headerTextView = (TextView) rootLayout.findViewById(R.id.header_tv);
        headerTextView.setText(R.string.digital_onboarding_header_national_id);

        frontImageView = (ImageView) rootLayout.findViewById(R.id.front_iv);
        // Each image view routes taps to its own side handler, which picks the side before the
        // sheet opens.
        frontImageView.setOnClickListener(this::onFrontClick);

        backImageView = (ImageView) rootLayout.findViewById(R.id.back_iv);
        backImageView.setOnClickListener(this::onBackClick);


        Button btnContinue = (Button) rootLayout.findViewById(R.id.generic_trx_btn);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickThrottle.disableClickTemporarily(v);

                // hasBothImages shows the warning itself, so a missing side only shows that
                // warning and sends nothing.
                if (hasBothImages()) {

                    // The bitmaps are encoded at submit time, so the latest crop of each side is
                    // what gets sent, labelled "Front" and "Back".
                    frontImage = new Image(BitmapUtils.encodeBitmapToBase64(frontBitmap), "Front");
                    backImage = new Image(BitmapUtils.encodeBitmapToBase64(backBitmap), "Back");

                    workflowDocuments = new ArrayList<>();
                    workflowDocuments.add(frontImage);
                    workflowDocuments.add(backImage);

                    BelneNexPersonalInformationValidationInput input;

                    // Reuses the manager's existing input when there is one and only replaces its
                    // workflow documents; a new input is created only if the manager has none.
                    if (managerFragment.getPersonalInformationInput() == null)
                        input = new BelneNexPersonalInformationValidationInput();
                    else
                        input = managerFragment.getPersonalInformationInput();

                    input.setWorkflowDocuments(workflowDocuments);
                    // The input is stored on the manager before validation is requested.
                    managerFragment.setPersonalInformationInput(input);

                    managerFragment.validatePersonalInformation();
                }
            }
        });
    }

    private void onFrontClick(View view) {
        // Marks the front as the target of the next photo and crop, and clears the back flag.
        usingFixedSize = true;
        frontSelected = true;
        backSelected = false;

        this.showImageSourceDialog();
    }

    private void onBackClick(View view) {
        usingFixedSize = true;
        backSelected = true;
        frontSelected = false;

        this.showImageSourceDialog();
    }

    /**
     * Errors show a dialog. On success, the manager's validation runs again only when the status
     * equals "Ok", and a null response is ignored.
     */
    private ResponseCallback<ResponseBelneNexSendImageValidation> createValidationCallback() {
        return new ResponseCallback<ResponseBelneNexSendImageValidation>() {
            @Override
            public void onError(String message, ErrorObj error) {
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(ResponseBelneNexSendImageValidation response) {
                if (response != null && response.getStatus().equals("Ok")) {
                    managerFragment.validatePersonalInformation();
                }
            }
        };
    }

    private CameraTutorialBottomSheet cameraTutorialBottomSheet;

    private void showImageSourceDialog() {
        // A new sheet is made for each tap, and the reference is kept so that onPhotoTaken can
        // dismiss it.
        cameraTutorialBottomSheet = CameraTutorialBottomSheet.newInstance(imageCapturePresenter, customerImageManagementPresenter);
        cameraTutorialBottomSheet.show(getFragmentManager(), "TAG");
    }

    private boolean hasBothImages() {
        // Returns true only when both sides have a cropped bitmap; otherwise it shows the warning
        // as a side effect.
        if (frontBitmap == null || backBitmap == null) {
            showWarningDialog(getString(R.string.error_digital_on_boarding_missing_both_images));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void resetToolbar() {
        // Only a PrivateActivity host gets the back arrow; other hosts, or no host at all, are
        // left unchanged.
        if (getActivity() != null
                && getActivity() instanceof PrivateActivity) {
            PrivateActivity activity = (PrivateActivity) getActivity();

            activity.showBackArrow();
        }
    }

    @Override
    public void onImagePicked(Uri imageUri) {

    }

    @Override
    public void onPhotoTaken(Uri imageUri) {

        // Expects showImageSourceDialog to have run first, since the field is set only there.
        cameraTutorialBottomSheet.dismiss();

        // Stores the MIME type for the active side; ContentResolver.getType gives null when the
        // type is unknown.
        if (frontSelected) {
            frontMimeType = getContext().getContentResolver().getType(imageUri);
        } else if (backSelected) {
            backMimeType = getContext().getContentResolver().getType(imageUri);
        }

        // Starts cropping after the photo arrives; the result comes back through onCropped.
        updateCaptureSize();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void onBase64Received(ResponseBase64 response) {

    }

    @Override
    public void onFetchError(String errorMessage, ErrorObj errorBody) {

    }

    @Override
    public void onGenericResponse(ResponseGeneric responseGeneric) {

    }

    @Override
    public void onSaveError(String message, ErrorObj errorBody) {

    }

    public void registerWithManager() {
        // The returned account is not kept.
        managerFragment.getSelectedAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the picker unfiltered, whatever its request code.
        imageCapturePresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is null when there is no parent fragment, and a parent of another type makes the
        // cast throw ClassCastException.
        managerFragment = (BelneNexManagerFragment) getParentFragment();

        if (managerFragment != null) {
            managerFragment.setLoadingView(this);
        }

        resetToolbar();
        // Keeps this instance across configuration changes, so the bitmaps and side flags survive
        // while the views are rebuilt in onCreateView.
        setRetainInstance(true);
        registerWithManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        this.rootLayout =
                (SuperRelativeLayout) inflater.inflate(R.layout.fragment_digital_onboarding_step1, container, false);
        // The loading view starts hidden until showLoading is called.
        this.rootLayout.hideLoadingView();

        initViews();

        // The picker is rebuilt with every new view, after initViews has wired the clicks that
        // later use it.
        imageCapturePresenter = new ImagePicker(getActivity(), this, this, false);

        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume.
        setToolbarTitle(getString(R.string.digital_onboarding_account_opening_title));
    }

    @Override
    public void showLoading() {
        this.rootLayout.showLoadingView();
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        // The bitmap goes to whichever side was tapped last, and it is dropped if no side has been
        // tapped yet.
        if (frontSelected) {
            frontBitmap = bitmap;
            frontImageView.setImageBitmap(bitmap);
        } else if (backSelected) {
            backBitmap = bitmap;
            backImageView.setImageBitmap(bitmap);
        }
    }
}

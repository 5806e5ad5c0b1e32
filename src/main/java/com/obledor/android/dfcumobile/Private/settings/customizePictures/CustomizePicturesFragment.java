/*
 * Lets the user change the profile picture and the menu background image, and loads both through
 * presenters when the view is created. Each of the six action views sets the shared
 * profilePictureMode flag first. The take and upload actions then run a permission check and open
 * the camera or the gallery through ImagePicker. The picker reports back through onPhotoTaken or
 * onImagePicked, which start a crop, and then through onCropped. The crop goes to the profile or
 * the background according to the flag. A background image is saved as a PNG in app storage, and
 * its path is sent to the presenter. A profile image is Base64-encoded and uploaded. The presenter
 * callbacks then update the image views, the session avatar and the host activity's menu.
 */
package com.obledor.android.dfcumobile.Private.settings.customizePictures;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.settings.language.LanguageRegionView;
import app.ui.BitmapUtils;
import app.ui.ImagePicker;
import app.ui.PictureTargetHolder;

import backgroundimage.BackgroundImageManagementView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.backgroundImageManagement.BackgroundImageManagementPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.backgroundImageManagement.BackgroundImageSetPathInput;
import com.obledor.android.core.model.input.customerImageManagement.UpdateCustomerImageInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.permissions.PermissionHelper;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import response.ResponseCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import moxy.presenter.InjectPresenter;

import calendar.CalendarHelper;

public class CustomizePicturesFragment extends BaseFragment implements BackgroundImageManagementView,
        ResponseCallback, LanguageRegionView, ImagePicker.ImagePickerCallback {

    private static final String TAG = CustomizePicturesFragment.class.getSimpleName();
    /**
     * The hash code of the class object is passed as the first argument of every input sent to the
     * presenters.
     */
    private static final Integer CLASS_ID = CustomizePicturesFragment.class.hashCode();

    private SuperRelativeLayout rootLayout;

    private CircleImageView profilePictureView;
    private ImageView backgroundImageView;

    /**
     * This is the path last reported by the background presenter. Null makes showBackgroundImage
     * fall back to the default drawable.
     */
    private String backgroundImagePath;

    private ImagePicker imagePicker;
    /**
     * The profile actions set this to true and the background actions set it to false.
     * requestImageSize and onCropped read it later, asynchronously, so the most recently clicked
     * action decides where a crop goes.
     */
    private boolean profilePictureMode = false;
    private DisplayMetrics displayMetrics;
    /**
     * Only the take and upload background actions set this. saveBackgroundImage needs it for the
     * file prefix, so a background crop depends on one of those actions having run first.
     */
    private PictureTargetHolder.PictureTarget pictureTarget;
    @InjectPresenter
    BackgroundImageManagementPresenter backgroundImageManagementPresenter;
    @InjectPresenter
    CustomerImageManagementPresenter customerImageManagementPresenter;
    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;
    private LanguageRegionDefinition languageRegion;


    private View profileTakeAction;
    private View profileUploadAction;
    private View profileResetAction;

    private View backgroundTakeAction;
    private View backgroundUploadAction;
    private View backgroundResetAction;
    /**
     * Keeps the bitmap that was last uploaded. onGenericResponse can then show and cache it once
     * the update succeeds.
     */
    private Bitmap pendingProfileBitmap = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root must be a SuperRelativeLayout, because showLoading and hideLoading
        // call its loading-view methods.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_pictures, container, false);
        // The picker must exist before bindViews, because the click listeners use it.
        imagePicker = new ImagePicker(getActivity(), this, this, false);
        bindViews();
        // Both loads start before the view is returned. Their results arrive through
        // onGetBackgroundImagePathResult and onBase64Received.
        requestBackgroundImage();
        requestProfileImage();
        return rootLayout;
    }

    /**
     * Starts the crop with a size that fits the current target. A profile picture gets a fixed 60
     * by 60 crop with the third flag set to true. A background gets the screen size converted from
     * pixels, with each side rounded, so a converted width of 360.4 becomes 360.
     */
    private void requestImageSize() {
        if (profilePictureMode) {
            Point p = new Point(60, 60);
            imagePicker.startCrop(p.x, p.y, true);
        } else {
            // The display metrics are fetched on the first background crop and reused for every
            // later crop.
            if (displayMetrics == null) {
                displayMetrics = getResources().getDisplayMetrics();
            }
            Point p = new Point(Math.round(BitmapUtils.pxToDp(displayMetrics.widthPixels, getActivity())),
                    Math.round(BitmapUtils.pxToDp(displayMetrics.heightPixels, getActivity())));
            imagePicker.startCrop(p.x, p.y, false);
        }
    }

    private void requestBackgroundImage() {
        BaseInput backgroundInput = new BaseInput(CLASS_ID, null);
        backgroundImageManagementPresenter.loadBackgroundImage(backgroundInput);
    }

    private void requestProfileImage() {
        BaseInput input = new BaseInput(CLASS_ID, null);
        customerImageManagementPresenter.loadCustomerImage(input);
    }

    private void bindViews() {
        backgroundImageView = rootLayout.findViewById(R.id.background_image_iv);
        profilePictureView = rootLayout.findViewById(R.id.profile_picture_civ);
        profileTakeAction = rootLayout.findViewById(R.id.profile_take_picture_action_ll);
        profileTakeAction.setOnClickListener(takeProfilePictureListener);
        profileUploadAction = rootLayout.findViewById(R.id.profile_upload_picture_action_ll);
        profileUploadAction.setOnClickListener(uploadProfilePictureListener);
        profileResetAction = rootLayout.findViewById(R.id.profile_reset_picture_action_ll);
        profileResetAction.setOnClickListener(resetProfilePictureListener);
        backgroundTakeAction = rootLayout.findViewById(R.id.background_take_picture_action_ll);
        backgroundTakeAction.setOnClickListener(takeBackgroundListener);
        backgroundUploadAction = rootLayout.findViewById(R.id.background_upload_picture_action_ll);
        backgroundUploadAction.setOnClickListener(uploadBackgroundListener);
        backgroundResetAction = rootLayout.findViewById(R.id.background_reset_picture_action_ll);
        backgroundResetAction.setOnClickListener(resetBackgroundListener);
    }

    /**
     * Only a PrivateActivity host gets a menu refresh. Any other host is skipped without error.
     */
    private void notifyActivityPictureReset() {
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).refreshSlidingMenu();
        }
    }

    /**
     * Writes the bitmap into the app's private files directory. The file name is the target's
     * prefix plus the current timestamp, so each save makes a new file. PNG is lossless, so the
     * quality value of 100 has no effect. The absolute path is then sent to the presenter, which
     * answers through onSetBackgroundImagePathResult.
     */
    private void saveBackgroundImage(Bitmap bitmap) {
        File directory = getActivity().getFilesDir();
        String filename = String.valueOf(CalendarHelper.getInstance().getTimestamp());
        File file = new File(directory, pictureTarget.getFilePrefix() + filename);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            new StringBuilder().append("Error saving background: ").append(e.getMessage());
        }
        BackgroundImageSetPathInput input = new BackgroundImageSetPathInput(CLASS_ID, null, file.getAbsolutePath());
        backgroundImageManagementPresenter.setBackgroundImagePath(input);
    }

    /**
     * Sets profile mode before the permission check, so that the later crop callback uploads the
     * result as the profile picture.
     */
    private View.OnClickListener takeProfilePictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            profilePictureMode = true;
            PermissionHelper.PermissionCallback actionCallback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    imagePicker.takePhoto();
                }

                @Override
                public void onPermissionsRejected(String permission, List<String> deniedPermsissions) {
                    new StringBuilder().append("onPermissionsDenied: ").append(deniedPermsissions.toString());
                    new StringBuilder().append("onPermissionsDenied: ").append(deniedPermsissions.toString());
                }
            };
            // Adds the camera permission and the callback, then validate runs the check. The check
            // ends in onPermissionsGranted, which opens the camera, or in onPermissionsRejected.
            customerImageManagementPresenter.getValidatePermissions()
                    .addPermission("android.permission.CAMERA")
                    .setCallback(actionCallback)
                    .validate();
        }
    };

    /**
     * Profile gallery action. Unlike the camera path, no permission is added before validate, and
     * a rejection does nothing.
     */
    private View.OnClickListener uploadProfilePictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            profilePictureMode = true;
            PermissionHelper.PermissionCallback actionCallback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    imagePicker.pickFromGallery();
                }

                @Override
                public void onPermissionsRejected(String permission, List<String> deniedPermsissions) {

                }
            };
            customerImageManagementPresenter.getValidatePermissions()
                    .setCallback(actionCallback)
                    .validate();
        }
    };

    /**
     * Profile reset action. It asks for confirmation before doing anything.
     */
    private View.OnClickListener resetProfilePictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            profilePictureMode = true;
            Action confirm = new Action() {
                @Override
                public void execute() {
                    // The bundled default avatar goes through the same upload path as a cropped
                    // picture. The server, the session avatar and the menu all end up with the
                    // default image.
                    Bitmap resetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_login);
                    uploadProfilePicture(resetBitmap);
                }
            };
            Action dismiss = new Action() {
                @Override
                public void execute() {
                    //do nothing
                }
            };
            showStaticDialogWithFallback(getResources().getString(R.string.customizePictures_deletePicture),
                    getResources().getString(R.string.customizePictures_deleteProfilePicture),
                    new AlertButtonObject(getResources().getString(R.string.general_yesDelete), confirm),
                    new AlertButtonObject(getResources().getString(R.string.general_cancel), dismiss),
                    AlertDialogFragment.AlertType.OTHER.getCode(), false);
        }
    };

    /**
     * Background camera action. It also sets pictureTarget, which saveBackgroundImage needs once
     * the crop arrives.
     */
    private View.OnClickListener takeBackgroundListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            profilePictureMode = false;
            pictureTarget = PictureTargetHolder.PictureTarget.Background;
            PermissionHelper.PermissionCallback actionCallback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    imagePicker.takePhoto();
                }

                @Override
                public void onPermissionsRejected(String permission, List<String> deniedPermsissions) {
                    new StringBuilder().append("onPermissionsDenied: ").append(deniedPermsissions.toString());
                    new StringBuilder().append("onPermissionsDenied: ").append(deniedPermsissions.toString());
                    // If permission is refused, an error dialog shows the permission name passed
                    // to the callback.
                    showError(permission);
                }
            };
            customerImageManagementPresenter.getValidatePermissions()
                    .addPermission("android.permission.CAMERA")
                    .setCallback(actionCallback)
                    .validate();
        }
    };

    /**
     * Background gallery action. It sets both the mode and the target, and a rejection does
     * nothing.
     */
    private View.OnClickListener uploadBackgroundListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            profilePictureMode = false;
            pictureTarget = PictureTargetHolder.PictureTarget.Background;
            PermissionHelper.PermissionCallback actionCallback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    imagePicker.pickFromGallery();
                }

                @Override
                public void onPermissionsRejected(String permission, List<String> deniedPermsissions) {

                }
            };
            customerImageManagementPresenter.getValidatePermissions()
                    .setCallback(actionCallback)
                    .validate();
        }
    };

    /**
     * Background reset action. It does not set pictureTarget, because no crop or file save follows
     * it.
     */
    private View.OnClickListener resetBackgroundListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            profilePictureMode = false;
            Action confirm = new Action() {
                @Override
                public void execute() {
                    // Clearing the image bitmap lets the default drawable set as the background
                    // show through.
                    backgroundImageView.setImageResource(0);
                    if (isPortrait()) {
                        backgroundImageView.setBackgroundResource(R.drawable.default_menu_background_boat_phone);
                    } else {
                        backgroundImageView.setBackgroundResource(R.drawable.default_menu_background_boat_tablet);
                    }
                    // A null path goes to the presenter. Its result callback then refreshes the
                    // activity's sliding menu.
                    BackgroundImageSetPathInput pathInput = new BackgroundImageSetPathInput(CLASS_ID, null, null);
                    backgroundImageManagementPresenter.setBackgroundImagePath(pathInput);
                }
            };
            Action dismiss = new Action() {
                @Override
                public void execute() {
                    //do nothing
                }
            };
            showStaticDialogWithFallback(getResources().getString(R.string.customizePictures_deletePicture),
                    getResources().getString(R.string.customizePictures_deleteBackgroundPicture),
                    new AlertButtonObject(getResources().getString(R.string.general_yesDelete), confirm),
                    new AlertButtonObject(getResources().getString(R.string.general_cancel), dismiss),
                    AlertDialogFragment.AlertType.OTHER.getCode(), false);
        }
    };


    /**
     * A null path shows the default picture that fits the orientation, as the view's background.
     * Any other path is decoded from disk and drawn as the image, on top of any background.
     */
    private void showBackgroundImage() {
        if (backgroundImagePath == null) {
            if (isPortrait()) {
                backgroundImageView.setBackgroundResource(R.drawable.default_menu_background_boat_phone);
            } else {
                backgroundImageView.setBackgroundResource(R.drawable.default_menu_background_boat_tablet);
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(backgroundImagePath);
            backgroundImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Stores the bitmap as pending first, so the success callback can use it. The bitmap is then
     * compressed to PNG in memory and Base64-encoded with the DEFAULT flags, which wrap the output
     * into lines. The resulting string goes to the customer image presenter.
     */
    private void uploadProfilePicture(Bitmap bitmap) {
        pendingProfileBitmap = bitmap;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

        UpdateCustomerImageInput updateCustomerImageInput = new UpdateCustomerImageInput(CLASS_ID, null, encoded);
        customerImageManagementPresenter.updateCustomerImage(updateCustomerImageInput);
    }

    /**
     * A null response shows the default avatar. If the bytes do not decode to a bitmap, or if
     * there is no session, the view is left as it was.
     */
    private void showProfilePicture(ResponseBase64 response) {
        if (response != null) {
            byte[] decodedString = Base64.decode(response.getBase64Result(), Base64.DEFAULT);
            if (decodedString != null) {
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                if (decodedByte != null && SessionInformation.getInstance() != null) {
                    profilePictureView.setImageBitmap(decodedByte);
                }
            }
        } else {
            profilePictureView.setImageResource(R.drawable.user_photo_login);
        }
    }


    private void showError(String message) {
        showErrorDialog(message);
    }

    @Override
    public void showLanguageRegion(LanguageRegionDefinition languageRegionDefinition) {
        languageRegion = languageRegionDefinition;
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void onBase64Received(ResponseBase64 responseBase64) {
        showProfilePicture(responseBase64);
    }

    /**
     * Resets the avatar to the default before the error dialog shows the message it received.
     */
    @Override
    public void onFetchError(String s, ErrorObj errorObj) {
        showProfilePicture(null);
        showError(s);
    }

    /**
     * Stores the reported path so that showBackgroundImage can read it from the field, then
     * redraws.
     */
    @Override
    public void onGetBackgroundImagePathResult(String backgroundImagePath) {
        this.backgroundImagePath = backgroundImagePath;
        showBackgroundImage();
    }

    /**
     * Refreshes the menu after any set-path result, whatever the Boolean value.
     */
    @Override
    public void onSetBackgroundImagePathResult(Boolean aBoolean) {
        notifyActivityPictureReset();
    }


    /**
     * A null response is ignored. Otherwise the pending bitmap is shown, stored as the session
     * avatar and the login picture, and the drawer is refreshed.
     */
    @Override
    public void onGenericResponse(ResponseGeneric responseGeneric) {
        if (responseGeneric != null) {
            profilePictureView.setImageBitmap(pendingProfileBitmap);
            SessionInformation.getInstance().setAvatar(pendingProfileBitmap);
            CustomLogin.setPicture(pendingProfileBitmap);
            notifyActivityPictureUpdated();
        }
    }

    /**
     * Unlike notifyActivityPictureReset, this refreshes the drawer and not the sliding menu, and
     * only for a PrivateActivity host.
     */
    public void notifyActivityPictureUpdated() {
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).refreshDrawer();
        }
    }

    /**
     * Shows a fixed photo error message. The message text passed in is not used.
     */
    @Override
    public void onSaveError(String s, ErrorObj errorObj) {
        showError(getResources().getString(R.string.personalization_photo_error_message));
    }

    /**
     * Routes the crop by the mode flag. A background crop is shown at once, before it is saved,
     * while a profile picture is shown only after the server accepts it.
     */
    @Override
    public void onCropped(Bitmap bitmap) {
        if (!profilePictureMode) {
            backgroundImageView.setImageBitmap(bitmap);
            saveBackgroundImage(bitmap);
        } else {
            uploadProfilePicture(bitmap);
        }
    }

    /**
     * The uri is not read here. requestImageSize chooses the crop size for the current target.
     */
    @Override
    public void onPhotoTaken(Uri uri) {
        requestImageSize();
    }

    @Override
    public void onImagePicked(Uri imageUri) {
        requestImageSize();
    }

    /**
     * Forwards every result to the picker, so camera and gallery results reach it and then come
     * back through the picker callbacks.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs before onCreateView, so the settings presenter has the activity before any views are
     * built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsConfigurationsPresenter.initWithActivity(this.getActivity());
    }

    /**
     * The LanguageRegionView callbacks from here to the end are not used by this screen, apart
     * from showLanguageRegion.
     */
    @Override
    public void showLanguageError(String languageError) {

    }
    /**
     * Needs languageRegion to have been set by showLanguageRegion before this runs. API 24 and
     * above use setLocale, and older versions set the locale field directly. The method then
     * clears the network cache and sets the toolbar title.
     */
    @Override
    public void onResume() {
        super.onResume();
        Configuration config = new Configuration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // use setLocale if device version is nougat or above
            config.setLocale(languageRegion.getLocale());
        else
            config.locale = languageRegion.getLocale();// use locale is device version is lower than nougat

        this.getActivity().getApplicationContext().createConfigurationContext(config);
        NetworkService.cleanCache();
        setToolbarTitle(getPageTitle());
    }

    @Override
    public void showLanguageChanged(Boolean languageChanged) {

    }

    @Override
    public void setDefaultLanguage(Boolean defaultLanguage) {

    }

    @Override
    public void setSaveEnabled(boolean isEnabled) {
        //do nothing
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        //do nothing
    }

    @Override
    public void setRegionEnabled(boolean isEnabled) {
        //do nothing
    }

    @Override
    public void setRegionRequired(Boolean isRequired) {

    }
}

/*
 * Lets the user edit one favourite's name, photo and visibility, then saves the changes through
 * the favourites presenter. A photo comes from the gallery or the camera after a permission check.
 * It is cropped, shrunk to at most 200x200, shown in the thumbnail with a blurred copy as the
 * background, and written into the favourite as base64. Save sends an update only when something
 * changed, and otherwise reports the favourite straight back to the caller. The fragment must be
 * built with newInstance so that favourite and favouriteUpdater are set before onViewCreated reads
 * them.
 */
package com.obledor.android.dfcumobile.Private.settings.customizeFavourites;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.model.input.favouritesManagement.UpdateCustomerFavoriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.permissions.PermissionHelper;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import callbacks.DetailCallback;
import callbacks.DialogListener;

import de.hdodenhof.circleimageview.CircleImageView;

import management.FavoritesManagementView;

import app.ui.BitmapUtils;
import app.ui.BlurHelper;
import app.ui.FavouriteIcons;
import app.ui.ImagePicker;
import app.ui.PermissionUtils;

import response.ResponseCallback;

import java.util.ArrayList;

import app.settings.language.LanguageRegionView;

import java.util.List;

import moxy.presenter.InjectPresenter;

import rules.ComparisonRule;

import validation.GenericValidator;
import validation.ValidationRule;

public class CustomizeFavouritesEditFragment extends BaseFragment implements FavoritesManagementView,
        ImagePicker.ImagePickerCallback, ResponseCallback, LanguageRegionView {
    private static final String TAG = CustomizeFavouritesEditFragment.class.getSimpleName();
    /**
     * Passed as the first argument of every UpdateCustomerFavoriteInput built here.
     */
    private static final Integer CLASS_HASH_CODE = CustomizeFavouritesEditFragment.class.hashCode();
    private CircleImageView thumbnailImageView;
    private ImageView backgroundImageView;
    private Favourite favourite;
    private String imageBase64;
    private SuperRelativeLayout loadingLayout;
    /**
     * Set by a new photo or by a visibility toggle, and forces Save to send an update;
     * onFavoriteUpdated resets it.
     */
    private boolean imageChanged = false;
    private DetailCallback favouriteUpdater;
    private DialogListener callback;
    private CustomEditTextView nameEditText;
    /**
     * -1 means nothing is waiting; otherwise it holds a PendingPermissionAction value recorded
     * when a permission was rejected.
     */
    private int pendingPermissionAction = -1;
    private ImagePicker photoPresenter;
    private LanguageRegionDefinition languageRegion;

    // Retries the photo action that was waiting for a permission grant
    private void handlePendingPermissionAction() {
        // Replays the action the user tried before the grant, so they don't have to tap the button
        // again.
        if (pendingPermissionAction == PendingPermissionAction.GALLERY) {
            photoPresenter.pickFromGallery();
        } else if (pendingPermissionAction == PendingPermissionAction.CAMERA) {
            photoPresenter.takePhoto();
        }

        // Cleared after one retry, so a later permission result cannot replay the same action.
        pendingPermissionAction = -1;
    }

    @InjectPresenter
    CustomerImageManagementPresenter customerImageManagementPresenter;

    @InjectPresenter
    FavoritesManagementPresenter favoritesManagementPresenter;

    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;

    private View.OnClickListener deletePhotoClickListener;
    private View.OnClickListener loadPhotoClickListener;
    private View.OnClickListener takePhotoClickListener;

    public CustomizeFavouritesEditFragment() {
        super();
        // The listeners are built before any view exists, but they only read photoPresenter and
        // the presenters at click time, and those are set by then.
        deletePhotoClickListener = createNoOpClickListener();
        loadPhotoClickListener = createLoadPhotoClickListener();
        takePhotoClickListener = createTakePhotoClickListener();
    }

    @Override
    public void onFavoriteUpdated(ResponseGeneric response) {
        // The image is read back from the thumbnail's drawable, so the favourite holds exactly
        // what is on screen.
        favourite.setImage(BitmapUtils.drawableToBase64(thumbnailImageView.getDrawable()));
        favourite.setName(nameEditText.getText());
        imageChanged = false;
        favouriteUpdater.onFavouriteEditFinished(favourite);
        // Drops the cached favourites response so the next read fetches the updated data.
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
    }

    private View.OnClickListener createNoOpClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    private View.OnClickListener createLoadPhotoClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        photoPresenter.pickFromGallery();
                    }

                    @Override
                    public void onPermissionsRejected(String requestCode, List<String> rejectedPermissions) {
                        // Remembered so that onRequestPermissionsResult can start the gallery pick
                        // once the permission is granted.
                        pendingPermissionAction = PendingPermissionAction.GALLERY;
                    }
                };

                // Only a callback is attached here, while the camera listener also adds the CAMERA
                // permission.
                customerImageManagementPresenter.getValidatePermissions()
                        .withCallback(permissionCallback)
                        .validate();
            }
        };
    }

    private View.OnClickListener createTakePhotoClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        photoPresenter.takePhoto();
                    }

                    @Override
                    public void onPermissionsRejected(String requestCode, List<String> rejectedPermissions) {
                        Log.d(TAG, "onPermissionsDenied: " + rejectedPermissions.toString());
                        Log.d(TAG, "onPermissionsDenied: " + rejectedPermissions.toString());
                        // Remembered so that onRequestPermissionsResult can retry the camera once
                        // the permission is granted.
                        pendingPermissionAction = PendingPermissionAction.CAMERA;
                    }
                };

                customerImageManagementPresenter.getValidatePermissions()
                        .withCallback(permissionCallback)
                        .withPermission(Manifest.permission.CAMERA)
                        .validate();
             }
        };
    }

    public static CustomizeFavouritesEditFragment newInstance(Favourite favourite, DetailCallback favouriteUpdater) {
        CustomizeFavouritesEditFragment fragment = new CustomizeFavouritesEditFragment();
        // The fields are set straight on the instance; favourite must not be null, because
        // onViewCreated and Save both dereference it.
        fragment.favourite = favourite;
        fragment.favouriteUpdater = favouriteUpdater;
        return fragment;
    }

    @Override
    public void onUpdateFailed(String s, ErrorObj errorObj) {
        showErrorDialog(s);
    }

    private void updateFavourite() {
        // getImage returns the new base64 after applyPhoto and the original image otherwise; the
        // name is taken from the edit text, and a null visibility would throw when it is unboxed.
        UpdateCustomerFavoriteInput updateCustomerFavoriteInput =
                new UpdateCustomerFavoriteInput(CLASS_HASH_CODE, null, favourite.getiD(), favourite.getImage(), nameEditText.getText(), favourite.getVisible().booleanValue());
        favoritesManagementPresenter.updateFavorite(updateCustomerFavoriteInput);
    }

    @Override
    public void onCropped(Bitmap croppedBitmap) {
        Bitmap adjustedBitmap;
        // Either side over 200 scales the bitmap to exactly 200x200 without filtering, so 400x300
        // becomes 200x200 with its aspect changed, while 150x150 passes through unchanged.
        if (croppedBitmap.getWidth() > 200 || croppedBitmap.getHeight() > 200) {
            adjustedBitmap = Bitmap.createScaledBitmap(croppedBitmap, 200, 200, false);
        } else {
            adjustedBitmap = croppedBitmap;
        }
        applyPhoto(adjustedBitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoPresenter is created in onCreate; the check covers results that arrive before it
        // exists.
        if (photoPresenter != null) {
            photoPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void applyPhoto(Bitmap croppedBitmap) {
        thumbnailImageView.setImageBitmap(croppedBitmap);
        // The background shows a blurred copy of the same bitmap that the thumbnail shows.
        backgroundImageView.setImageBitmap(BlurHelper.blurBitmap(getContext(), croppedBitmap));
        imageBase64 = BitmapUtils.drawableToBase64(thumbnailImageView.getDrawable());

        favourite.setImage(imageBase64);

        // Marks the favourite as changed so that Save sends an update even when the name is the
        // same.
        imageChanged = true;
    }

    @Override
    public void showLanguageRegion(LanguageRegionDefinition response) {
        // Only stored here; onResume applies it to the app's configuration.
        languageRegion = response;
    }

    @Override
    public void onCustomerImageUpdated(ResponseGeneric response) {

    }

    @Override
    public void onSaveError(String s, ErrorObj errorObj) {

    }

    @Override
    public void onCustomerImageError(String s, ErrorObj errorObj) {

    }

    @Override
    public void setSaveEnabled(boolean enabled) {

    }

    @Override
    public void setDefaultLanguage(Boolean region) {

    }

    @Override
    public void onGenericResponse(ResponseGeneric response) {

    }

    @Override
    public void onBase64Received(ResponseBase64 value) {

    }

    @Override
    public void showLanguageError(String langError) {

    }

    @Override
    public void onFetchError(String s, ErrorObj errorObj) {

    }

    @Override
    public void showLanguageChanged(Boolean response) {

    }

    @Override
    public void setRegionEnabled(boolean enabled) {

    }

    @Override
    public void setRegionRequired(Boolean region) {

    }

    @Override
    public void setLoadingVisible(boolean visible) {

    }

    private interface PendingPermissionAction {
        int GALLERY = 0;
        int CAMERA = 1;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root layout also holds the loading overlay that showLoading and hideLoading toggle,
        // and it starts hidden.
        loadingLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_favourite_edit, container, false);
        loadingLayout.hideLoadingView();
        return loadingLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        thumbnailImageView = view.findViewById(R.id.favorite_thumbnail);
        // The thumbnail and the background start with the favourite's current image, until
        // applyPhoto replaces them.
        FavouriteIcons.setFavouriteIcon(thumbnailImageView, getActivity(), favourite, false, false);
        backgroundImageView = view.findViewById(R.id.transaction_detail_description_background_iv);
        FavouriteIcons.setFavouriteImage(backgroundImageView, getActivity(), favourite, false, false);

        view.findViewById(R.id.favorite_edit_delete_photo).setOnClickListener(deletePhotoClickListener);
        view.findViewById(R.id.favorite_edit_load_photo).setOnClickListener(loadPhotoClickListener);
        view.findViewById(R.id.favorite_edit_take_photo).setOnClickListener(takePhotoClickListener);

        SwitchCompat accountVisibility = view.findViewById(R.id.visible_switch);

        // getVisible is unboxed here, so a favourite with a null visibility would throw.
        if (favourite.getVisible()) {
            accountVisibility.setChecked(true);
        } else {
            accountVisibility.setChecked(false);
        }

        // The listener is attached after the initial setChecked, so loading the saved state does
        // not mark the favourite as changed.
        accountVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                favourite.setVisible(b);
                // Visibility reuses the imageChanged flag so that a toggle alone is enough to make
                // Save send an update.
                imageChanged = true;
            }
        });

        Button editFavouriteSave = view.findViewById(R.id.favorite_edit_save_changes);
        editFavouriteSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with no photo or toggle change, editing the name from "Ann" to
                // "Anna" sends an update, while an unchanged or invalid name just returns the
                // favourite. nameEditText is assigned below this line, but it is only read when
                // the button is clicked.
                if (imageChanged || (nameEditText.customEditText.isValid() && !favourite.getName().equals(nameEditText.getText()))) {
                    updateFavourite();
                } else {
                    favouriteUpdater.onFavouriteEditFinished(favourite);
                }
            }
        });
        nameEditText = view.findViewById(R.id.name_value_cetv);

        // This single GreaterThan 0 rule is what isValid checks when Save is clicked.
        ComparisonRule nameValidationRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> nameValidationRulesList = new ArrayList<>();
        nameValidationRulesList.add(nameValidationRule);
        nameEditText.customEditText.setGenericValidator(new GenericValidator(nameValidationRulesList));
        // Pre-fills the current name, which Save compares against to detect an edit.
        nameEditText.getEditTextView().setText(favourite.getName());
    }

    public void setCallback(DialogListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only in portrait is the instance retained across configuration changes; both branches
        // create the same ImagePicker.
        if (isPortrait()) {
            setRetainInstance(true);
            photoPresenter = new ImagePicker(getActivity(), this, this, false);
        } else {
            photoPresenter = new ImagePicker(getActivity(), this, this, false);
        }

        // Runs in onCreate, after the superclass call, which is where the injected presenter is
        // expected to be available.
        settingsConfigurationsPresenter.initWithActivity(getActivity());
    }

    @Override
    public void showLoading() {
        loadingLayout.showLoadingView();
    }

    @Override
    public void hideLoading() {
        loadingLayout.hideLoadingView();
    }

    @Override
    public void onImagePicked(Uri imageUri) {
        // Picked and taken images both go to the same crop step, and its result arrives in
        // onCropped.
        photoPresenter.startCrop(60, 60, true);
    }

    @Override
    public void onPhotoTaken(Uri imageUri) {
        photoPresenter.startCrop(60, 60, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Only results for request code 55 are handled; any other code is ignored.
            case 55: {
                // A pending gallery or camera action is retried only when checkPermissionResults
                // reports success.
                if (PermissionUtils.checkPermissionResults(getActivity(), permissions, grantResults, getFragmentManager())) {
                    handlePendingPermissionAction();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The locale is applied only once languageRegion has arrived through showLanguageRegion.
        // setLocale is used from API 24, and the public locale field on older versions.
        if (languageRegion != null) {
            Configuration configuration = new Configuration();

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(languageRegion.getLocale());
            } else {
                configuration.locale = languageRegion.getLocale();
            }

            // The locale is written into the application context's resources, so it reaches more
            // than this fragment.
            getActivity().getApplicationContext().getResources().updateConfiguration(configuration,
                    getActivity().getApplicationContext().getResources().getDisplayMetrics());
        }

        // Runs on every resume, whether or not a locale was applied.
        NetworkService.cleanCache();
    }
}

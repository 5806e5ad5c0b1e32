/*
 * Shows a camera tutorial as a bottom sheet sized to 90% of the screen height, and on confirm
 * checks the camera permission before opening the camera. newInstance sets the ImagePicker and
 * presenter that onConfirmClicked and CameraPermissionListener read. onCreateDialog hooks the show
 * event to size and expand the sheet. On API 26 and up it also adds a state callback that gives
 * the expanded sheet a white shaped background.
 */
package onboarding;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.ImagePicker;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class CameraTutorialBottomSheet extends BottomSheetDialogFragment {
    private Dialog dialog;

    private ImagePicker listener;
    private CustomerImageManagementPresenter presenter;

    /**
     * Builds the background from the R.style shape appearance, adds an elevation overlay, and
     * fills it white for the enabled state.
     */
    private MaterialShapeDrawable createShapeDrawable(View view) {
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel
                .builder(requireActivity(), 0, R.style.CustomShapeAppearanceBottomSheetDialog)
                .build();

        MaterialShapeDrawable currentMaterialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        currentMaterialShapeDrawable.initializeElevationOverlay(requireActivity());
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled} //enabled
        };

        int[] colors = new int[]{
                Color.WHITE,
        };

        currentMaterialShapeDrawable.setFillColor(new ColorStateList(states, colors));

        return currentMaterialShapeDrawable;
    }

    /**
     * Reads the default display height in pixels from the activity's window manager;
     * requireActivity throws when the fragment is not attached.
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.heightPixels;
    }

    /**
     * The cast holds because BottomSheetDialogFragment.onCreateDialog returns a BottomSheetDialog.
     */
    private void onDialogShow(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

        setupBottomSheet(bottomSheetDialog);
    }

    /**
     * A new CameraPermissionListener is made on each tap; once CAMERA is granted it calls the
     * ImagePicker's launchCameraIntent.
     */
    private void onConfirmClicked(View view) {
        CameraPermissionListener listener = new CameraPermissionListener(this);
        presenter.getValidatePermissions()
                .addPermission(Manifest.permission.CAMERA)
                .setCallback(listener)
                .check();
    }

    /**
     * The two fields are assigned on this instance rather than passed through fragment arguments,
     * so they exist only on the object returned here.
     */
    public static CameraTutorialBottomSheet newInstance(ImagePicker listener,
                                                        CustomerImageManagementPresenter presenter) {
        CameraTutorialBottomSheet sheet = new CameraTutorialBottomSheet();
        sheet.listener = listener;
        sheet.presenter = presenter;

        return sheet;
    }

    /**
     * Gives CameraPermissionListener, in the same package, access to the private listener; the
     * result can be null.
     */
    static ImagePicker getListener(CameraTutorialBottomSheet sheet) {
        return sheet.listener;
    }

    private void setupBottomSheet(BottomSheetDialog bottomSheetDialog) {
        // design_bottom_sheet is the container BottomSheetDialog puts the content in, and it
        // carries the BottomSheetBehavior.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        // Multiplying first keeps integer precision: a 2000 px screen gives 2000 * 90 / 100 = 1800
        // px.
        int height = (getScreenHeight() * 90) / 100;
        layoutParams.height = height;
        bottomSheet.setLayoutParams(layoutParams);
        // Expanding shows the full height instead of the peek height, and STATE_EXPANDED is the
        // state the callback in onCreateDialog reacts to.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((BottomSheetDialog) dialog).getBehavior().
                    addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                        }

                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // A new drawable is built and set each time the sheet reaches
                            // EXPANDED.
                            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                                ViewCompat.setBackground(bottomSheet, createShapeDrawable(bottomSheet));
                            }
                        }
                    });
        }

        // Sizing waits for the show event, by which time the dialog holds the fragment's view.
        dialog.setOnShowListener(this::onDialogShow);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_on_boarding_camera_tutorial, container, false);
        Button confirmButton = root.findViewById(R.id.confirm_btn);

        confirmButton.setOnClickListener(this::onConfirmClicked);

        return root;
    }
}

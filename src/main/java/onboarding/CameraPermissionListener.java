/*
 * Relays the outcome of the camera permission check started by CameraTutorialBottomSheet: a grant
 * opens the camera through the sheet's ImagePicker, which it reads through getListener.
 */
package onboarding;

import java.util.List;

import com.obledor.android.core.model.permissions.PermissionHelper;

class CameraPermissionListener implements PermissionHelper.PermissionCallback {
    final CameraTutorialBottomSheet owner;

    CameraPermissionListener(CameraTutorialBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionsGranted() {
        // The listener stays null unless newInstance set it, and the grant is then ignored.
        if (CameraTutorialBottomSheet.getListener(owner) != null) {
            CameraTutorialBottomSheet.getListener(owner).launchCameraIntent();
        }
    }

    @Override
    public void onPermissionsRejected(String rationale, List<String> deniedPermissions) {
        String message = "onPermissionsDenied: " + deniedPermissions.toString();
        message = "onPermissionsDenied: " + deniedPermissions.toString();
    }
}

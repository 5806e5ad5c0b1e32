/*
 * Turns permission results into one combined error dialog and requests only the permissions still
 * missing. requestMissingPermissions starts a request, and checkPermissionResults is meant for the
 * results of that request; both use getPermissionErrorMessage for per-permission text.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;

import java.util.ArrayList;
import java.util.List;

import app.zensatia.ZensaTiaFragment;
import app.zensatia.ZensaTiaText;

public class PermissionUtils {

    /**
     * Walks permissions and results in parallel, so results must be at least as long as
     * permissions. Returns true only if every entry is granted, and empty arrays give true with no
     * dialog. Otherwise it shows a ZensaTia error dialog with a general-alert title.
     */
    public static boolean checkPermissionResults(Context context, String[] permissions, int[] results, FragmentManager fragmentManager) {
        boolean result = true;
        String errorMessage = context.getString(R.string.error_permissions_missing);

        for (int i = 0; i < permissions.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                result = false;
                // One line is added per denied permission. A permission with no mapped message
                // adds an empty line.
                errorMessage += "\n" + getPermissionErrorMessage(context, permissions[i]);
            }
        }

        if (!result) {
            ZensaTiaFragment zensaTiaFragment = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(), new ZensaTiaText(errorMessage));
            zensaTiaFragment.titleText = new ZensaTiaText(context.getResources().getString(R.string.general_alert));
            zensaTiaFragment.show(fragmentManager, ZensaTiaFragment.TAG);
        }

        return result;
    }

    /**
     * Fine and coarse location share one message. Any permission not listed maps to "".
     */
    public static String getPermissionErrorMessage(Context context, String permission) {
        String error = "";

        switch (permission) {
            case android.Manifest.permission.ACCESS_FINE_LOCATION:
            case android.Manifest.permission.ACCESS_COARSE_LOCATION:
                error = context.getString(R.string.error_permissions_location);
                break;
            case android.Manifest.permission.CAMERA:
                error = context.getString(R.string.error_permissions_camera);
                break;
            case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                error = context.getString(R.string.error_permissions_write_external_storage);
                break;
        }

        return error;
    }

    /**
     * Returns true when every permission is already granted, without requesting anything.
     * Otherwise it requests only the missing ones and returns false, and the answer comes back
     * later through the fragment's permission result with requestCode.
     */
    public static boolean requestMissingPermissions(Fragment fragment, String[] requestedPermissions, int requestCode) {
        List<Integer> missingPermissions = new ArrayList<>();

        for (int i = 0; i < requestedPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), requestedPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(i);
            }
        }

        if (missingPermissions.isEmpty()) {
            return true;
        } else {
            // Turns the stored indices back into permission names, keeping their requested order.
            String[] missing = new String[missingPermissions.size()];

            for (int i = 0; i < missing.length; i++) {
                missing[i] = requestedPermissions[missingPermissions.get(i)];
            }

            fragment.requestPermissions(missing, requestCode);
        }

        return false;
    }
}

/*
 * Runs the runtime permission request for PermissionHelper and reports the outcome through
 * PermissionHelper.callback. createIntent packs the mandatory list and the full array into extras;
 * onCreate reads them back and sorts each missing permission into mandatory or optional. Mandatory
 * ones are requested first with request code 0, and optional ones only when no mandatory one is
 * missing, with code 1. onRequestPermissionsResult turns the answer into a granted or rejected
 * callback, records each answered mandatory permission in shared preferences and finishes the
 * activity.
 */
package com.obledor.android.core.model.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.List;

public class ValidatePermissionsActivity extends Activity {

    /**
     * Extra keys shared by createIntent and readExtras; changing one without the other leaves the
     * fields null.
     */
    private static final String MANDATORY_PERMISSIONS = "mandatoryPermissionsArg";
    private static final String ALL_PERMISSIONS = "allPermissionsArg";
    private List<String> mandatoryPermissions;
    private String[] allPermissions;

    public static Intent createIntent(
            final ArrayList<String> mandatoryPermissions,
            final String[] allPermissions
    ) {
        final Intent intent = new Intent(CoreApplicationClass.getInstance().getUiContext(), ValidatePermissionsActivity.class);
        Bundle b = new Bundle();
        b.putStringArrayList(MANDATORY_PERMISSIONS, mandatoryPermissions);
        b.putStringArray(ALL_PERMISSIONS, allPermissions);
        intent.putExtras(b);
        // Starts the activity in a new task; Android needs this flag when the starting context is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Uses the third dot-separated segment of each name, so "android.permission.CAMERA" gives
     * "Permissions: CAMERA  are mandatory", with two spaces from the padding. A name with fewer
     * than three segments makes the index throw.
     */
    private String buildMandatoryMessage(final List<String> permissions) {
        String message = "Permissions:";

        for (String permission : permissions) {
            message = message.concat(String.format(" %s ", permission.split("\\.")[2]));
        }

        message = message.concat(" are mandatory");

        return message;
    }

    private void requestMissingPermissions() {
        // Before Android 6.0 permissions are granted at install time, so success is reported and
        // the activity finishes without a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missingMandatoryPermissions = new ArrayList<>();
            List<String> missingOptionalPermissions = new ArrayList<>();

            for (String permission : allPermissions) {
                if (!PermissionHelper.arePermissionsGranted(permission)) {
                    if (mandatoryPermissions.contains(permission)) {
                        missingMandatoryPermissions.add(permission);
                    } else {
                        missingOptionalPermissions.add(permission);
                    }
                }
            }
            // Every permission is already granted: success is reported and no request is made.
            if (PermissionHelper.callback != null
                    && missingMandatoryPermissions.isEmpty() && missingOptionalPermissions.isEmpty()) {
                PermissionHelper.callback.onPermissionsGranted();
                return;
            }
            // Only one request runs at a time; while mandatory ones are missing the optional ones
            // are not asked for, and the result handler then finishes the activity.
            if (!missingMandatoryPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(
                        ValidatePermissionsActivity.this,
                        missingMandatoryPermissions.toArray(new String[0]),
                        0
                );
            } else if (!missingOptionalPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(
                        ValidatePermissionsActivity.this,
                        missingOptionalPermissions.toArray(new String[0]),
                        1
                );
            }
        } else {
            if (PermissionHelper.callback != null) {
                PermissionHelper.callback.onPermissionsGranted();
            }
            finish();
        }

    }

    /**
     * Stores a true flag under the permission name in the private "PermissionRequested"
     * preferences; apply writes asynchronously.
     */
    private void markPermissionRequested(final String permission) {
        final SharedPreferences prefs =
                getSharedPreferences("PermissionRequested", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(permission, true);
        editor.apply();
    }

    private void readExtras() {
        final Intent startIntent = getIntent();
        // A missing intent or missing extras leave both permission fields null.
        if (startIntent == null) {
            return;
        }

        final Bundle extras = startIntent.getExtras();
        if (extras == null) {
            return;
        }

        mandatoryPermissions = extras.getStringArrayList(MANDATORY_PERMISSIONS);
        allPermissions = extras.getStringArray(ALL_PERMISSIONS);
    }

    @Override
    public void onCreate(
            @Nullable final Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        // The window takes no touch events, so touches pass to the windows behind it while the
        // system dialog is up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Extras must be read first because the request uses both fields.
        readExtras();
        requestMissingPermissions();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {

        List<String> arrivedPermissions = new ArrayList<>();

        // Without a callback nothing is reported, but the activity still finishes.
        if (PermissionHelper.callback != null) {
            switch (requestCode) {
                case 0:
                    // Empty result arrays, as from an interrupted request, report nothing.
                    if (grantResults.length > 0) {
                        List<String> rejectedPermissions = new ArrayList<String>();
                        for (int permissionIndex = 0; permissionIndex < grantResults.length; permissionIndex++) {

                            // Skips a name that appears twice in the result, so it is counted and
                            // recorded once.
                            if (arrivedPermissions.contains(permissions[permissionIndex]))
                                continue;

                            if (grantResults[permissionIndex] == PackageManager.PERMISSION_DENIED) {
                                rejectedPermissions.add(permissions[permissionIndex]);
                            }

                            arrivedPermissions.add(permissions[permissionIndex]);
                            markPermissionRequested(permissions[permissionIndex]);
                        }

                        if (rejectedPermissions.isEmpty()) {
                            PermissionHelper.callback.onPermissionsGranted();
                        } else {
                            final String message = buildMandatoryMessage(rejectedPermissions);
                            PermissionHelper.callback.onPermissionsRejected(message, rejectedPermissions);
                        }
                    }
                    break;
                // Optional results are not inspected: success is reported whatever the user chose,
                // and control falls through to the empty default.
                case 1:
                    PermissionHelper.callback.onPermissionsGranted();
                default:
            }
        }

        // Finishes in every case so the invisible, untouchable activity does not stay on top.
        finish();
    }
}

/*
 * Collects Android permission names through a builder, checks them against the UI context and
 * reports the outcome through one static callback. Building a helper stores the callback, then
 * either reports success at once or starts ValidatePermissionsActivity with the mandatory list and
 * the full array. That activity reads the same static callback to report grants or rejections
 * later. Names given to the builder constructor or to addPermissions count as mandatory; names
 * from prependPermissions go only into the full array and so are optional.
 */
package com.obledor.android.core.model.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.obledor.android.core.CoreApplicationClass;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {

    /**
     * Static so that ValidatePermissionsActivity can reach it; each newly built helper overwrites
     * it, so only the latest request is reported.
     */
    protected static PermissionCallback callback;
    private ArrayList<String> permissions = new ArrayList<>();

    private PermissionHelper(
            final PermissionBuilder builder
    ) {
        permissions.addAll(builder.permissionList);
        // Set before any check so that the activity started below finds it.
        callback = builder.callback;
        // activityRef is null when the UI context was not an Activity when the builder was
        // created; then no check is made and success is reported directly.
        if (builder.activityRef != null) {
            boolean grantedPermissions = true;
            // Checks the full array, optional entries included, so one missing optional permission
            // alone also launches the activity.
            for (final String permission : builder.permissionArray) {
                if (!arePermissionsGranted(permission)) {
                    grantedPermissions = false;
                    break;
                }
            }
            if (!grantedPermissions) {
                builder.activityRef.get()
                        .startActivity(ValidatePermissionsActivity.createIntent(permissions, builder.permissionArray));
            } else {
                if (callback != null) {
                    callback.onPermissionsGranted();
                }
            }
        } else {
            if (builder.callback != null) {
                builder.callback.onPermissionsGranted();
            }
        }
    }

    /**
     * Returns false at the first denied permission; with no arguments the loop is skipped and the
     * result is true.
     */
    public static boolean arePermissionsGranted(final String... permissions) {
        for (final String permission : permissions) {
            if (CoreApplicationClass.getInstance().getUiContext().checkCallingOrSelfPermission(permission) ==
                    PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public interface PermissionCallback {
        void onPermissionsGranted();

        void onPermissionsRejected(final String errorMessage, final List<String> permissions);
    }

    public static class PermissionBuilder {

        private String[] permissionArray;
        /**
         * The mandatory list; permissionArray above is the full set sent to the activity.
         */
        private List<String> permissionList = new ArrayList<>();
        private WeakReference<Activity> activityRef;
        private PermissionCallback callback;

        public PermissionBuilder(
                final String... permissions
        ) {
            final Context context = CoreApplicationClass.getInstance().getUiContext();
            // Otherwise the list stays empty and the array stays null; addPermissions handles the
            // null array.
            if (context instanceof Activity) {
                this.activityRef = new WeakReference<>((Activity) context);
                permissionList = new ArrayList<>(Arrays.asList(permissions));
                permissionArray = permissions;
            }
        }

        /**
         * Appends to both collections and skips duplicates, e.g. constructor ("A","B") then
         * addPermissions("B","C") leaves both as [A,B,C].
         */
        public PermissionBuilder addPermissions(
                final String... permissions
        ) {
            final List<String> asList = Arrays.asList(permissions);

            for (final String permission : permissions) {
                if (!permissionList.contains(permission)) {
                    permissionList.add(permission);
                }
            }

            final List<String> asListTotal = permissionArray == null
                    ? new ArrayList<String>()
                    : new ArrayList<>(Arrays.asList(permissionArray));

            for (final String permission : asList) {
                if (!asListTotal.contains(permission)) {
                    asListTotal.add(permission);
                }
            }

            permissionArray = asListTotal.toArray(new String[]{});

            return this;
        }

        public PermissionHelper build(
        ) {
            return new PermissionHelper(this);
        }

        public PermissionBuilder setCallback(
                final PermissionCallback callback
        ) {
            this.callback = callback;
            return this;
        }

        /**
         * Rebuilds the full array as the new names followed by the mandatory list, without
         * removing duplicates, e.g. list [A,B] and prepend("C") gives [C,A,B]. Entries from an
         * earlier prepend are dropped because the rebuild starts from the list.
         */
        public PermissionBuilder prependPermissions(
                final String... permissions
        ) {

            List<String> asListTotal = new ArrayList<>();
            asListTotal.addAll(Arrays.asList(permissions));
            asListTotal.addAll(this.permissionList);

            permissionArray = asListTotal.toArray(new String[]{});
            return this;
        }

        /**
         * Checks only the mandatory list, so prepended permissions do not affect the result.
         */
        public boolean checkPermissions(
        ) {
            return arePermissionsGranted(permissionList.toArray(new String[0]));
        }
    }
}

package com.obledor.android.core.model.permissions;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Fluent front of PermissionHelper that a presenter keeps (BasePresenter.getValidatePermissions):
 * collect the permissions an action needs and the callback to tell, then validate (the same as
 * check, request and execute). Permissions already granted reach the callback at once; missing
 * ones are asked for through ValidatePermissionsActivity. The permissions stay set between calls,
 * so one call can name them and a later one run the check.
 */
public class ValidatePermissions {

    private final LinkedHashSet<String> permissions = new LinkedHashSet<>();
    private PermissionHelper.PermissionCallback callback;

    /**
     * Replaces the permissions to check.
     */
    public ValidatePermissions setPermissions(String... permissions) {
        this.permissions.clear();
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public ValidatePermissions withPermissions(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public ValidatePermissions requestPermissions(String... permissions) {
        return withPermissions(permissions);
    }

    public ValidatePermissions addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public ValidatePermissions withPermission(String permission) {
        return addPermission(permission);
    }

    /**
     * Replaces the permissions to check.
     *
     * @return true when all of them are already granted
     */
    public boolean checkPermissions(String... permissions) {
        setPermissions(permissions);
        return isGranted();
    }

    public ValidatePermissions setCallback(PermissionHelper.PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public ValidatePermissions withCallback(PermissionHelper.PermissionCallback callback) {
        return setCallback(callback);
    }

    /**
     * @return true when every permission set is granted (true when none is set)
     */
    public boolean isGranted() {
        return PermissionHelper.arePermissionsGranted(permissions.toArray(new String[0]));
    }

    public boolean arePermissionsGranted() {
        return isGranted();
    }

    /**
     * Runs the check: the callback hears onPermissionsGranted, or onPermissionsRejected once the
     * user refused a mandatory permission.
     */
    public void validate() {
        if (permissions.isEmpty()) {
            if (callback != null) {
                callback.onPermissionsGranted();
            }
            return;
        }
        new PermissionHelper.PermissionBuilder(permissions.toArray(new String[0]))
                .setCallback(callback)
                .build();
    }

    public void check() {
        validate();
    }

    public void request() {
        validate();
    }

    public void execute() {
        validate();
    }
}

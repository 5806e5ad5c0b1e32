/*
 * Each check compares the running SDK level with a platform version code. For example, a device at
 * level 26 passes both checks.
 */
package platform;

import android.os.Build;

/**
 * Checks of the device's Android version.
 */
public final class SdkVersions {

    private SdkVersions() {
    }

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

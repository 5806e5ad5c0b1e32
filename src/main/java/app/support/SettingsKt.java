/*
 * Static facade that forwards each settings lookup unchanged. The default int and plain string
 * lookups go to PlatformSettings. The get-or-default lookups for int, long, string and boolean go
 * to CommonSettings; the int and long ones also take min and max.
 */
package app.support;

public final class SettingsKt {

    public static final int getDefaultInt() {
        return PlatformSettings.getDefaultInt();
    }

    public static final int getIntOrDefault(String key, int defaultValue, int min, int max) {
        return CommonSettings.getIntOrDefault(key, defaultValue, min, max);
    }

    public static final long getLongOrDefault(String key, long defaultValue, long min, long max) {
        return CommonSettings.getLongOrDefault(key, defaultValue, min, max);
    }

    public static final String getString(String key) {
        return PlatformSettings.getString(key);
    }

    public static final String getStringOrDefault(String key, String defaultValue) {
        return CommonSettings.getStringOrDefault(key, defaultValue);
    }

    public static final boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return CommonSettings.getBooleanOrDefault(key, defaultValue);
    }

    /**
     * Both $default methods pass all six arguments, including mask and the trailing object, to
     * CommonSettings exactly as given.
     */
    public static int getIntValue$default(String key, int defaultValue, int min, int max, int mask, Object unused) {
        return CommonSettings.getIntValue$default(key, defaultValue, min, max, mask, unused);
    }

    public static long getLongValue$default(String key, long defaultValue, long min, long max, int mask, Object unused) {
        return CommonSettings.getLongValue$default(key, defaultValue, min, max, mask, unused);
    }
}

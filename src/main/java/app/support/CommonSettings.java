package app.support;

/**
 * Typed settings from system properties, with defaults and allowed ranges.
 */
public final class CommonSettings {

    private static final int MASK_MIN = 4;
    private static final int MASK_MAX = 8;

    private CommonSettings() {
    }

    /**
     * The property as an int, or defaultValue when unset.
     *
     * @throws IllegalStateException when the value is not an int or lies outside [min, max]
     */
    public static int getIntOrDefault(String key, int defaultValue, int min, int max) {
        return (int) getLongOrDefault(key, defaultValue, min, max);
    }

    public static long getLongOrDefault(String key, long defaultValue, long min, long max) {
        String value = PlatformSettings.getString(key);
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + key + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + key + "' should be in range " + min + ".." + max
                    + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        String value = PlatformSettings.getString(key);
        return value != null ? value : defaultValue;
    }

    /** "true" in any case is true, any other set value false; unset gives defaultValue. */
    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        String value = PlatformSettings.getString(key);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    /** getIntOrDefault where the mask's bit 4 means min 1 and bit 8 means max Integer.MAX_VALUE. */
    public static int getIntValue$default(String key, int defaultValue, int min, int max, int mask, Object unused) {
        if ((mask & MASK_MIN) != 0) {
            min = 1;
        }
        if ((mask & MASK_MAX) != 0) {
            max = Integer.MAX_VALUE;
        }
        return getIntOrDefault(key, defaultValue, min, max);
    }

    /** getLongOrDefault where the mask's bit 4 means min 1 and bit 8 means max Long.MAX_VALUE. */
    public static long getLongValue$default(String key, long defaultValue, long min, long max, int mask, Object unused) {
        if ((mask & MASK_MIN) != 0) {
            min = 1;
        }
        if ((mask & MASK_MAX) != 0) {
            max = Long.MAX_VALUE;
        }
        return getLongOrDefault(key, defaultValue, min, max);
    }
}

package app.support;

/**
 * Settings read from the platform: the number of processors and JVM system properties.
 */
public final class PlatformSettings {

    private PlatformSettings() {
    }

    /** Number of processors available, at least 1. */
    public static int getDefaultInt() {
        return Math.max(1, Runtime.getRuntime().availableProcessors());
    }

    /** The system property, or null when it is unset or cannot be read. */
    public static String getString(String key) {
        try {
            return System.getProperty(key);
        } catch (SecurityException e) {
            return null;
        }
    }
}

package util;

import app.util.Logger;

/**
 * Static logging calls of the app, passed on to app.util.Logger (which decides whether anything is
 * written in this build).
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void logDebug(String tag, String message) {
        Logger.logDebug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Logger.logInfo(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Logger.logWarning(tag, message);
    }

    public static void logError(String tag, String message, Throwable t) {
        Logger.logError(tag, message, t);
    }

    public static void logVerbose(String tag, String message) {
        Logger.logVerbose(tag, message);
    }
}

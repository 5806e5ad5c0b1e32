package app.debug;

import android.util.Log;

/**
 * Debug-level messages, written only when the tag's debug logging is switched on
 * (adb shell setprop log.tag.TAG DEBUG).
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String tag, String message) {
        String safeTag = tag == null || tag.isEmpty() ? "DebugLog" : tag;
        if (Log.isLoggable(safeTag, Log.DEBUG)) {
            Log.d(safeTag, String.valueOf(message));
        }
    }
}

package logging;

import android.util.Log;

/**
 * Writes messages to the Android log under one tag.
 */
public final class TaggedLogger {

    private static final String DEFAULT_TAG = "App";

    private final String tag;

    private TaggedLogger(String tag) {
        this.tag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    public static TaggedLogger withTag(String tag) {
        return new TaggedLogger(tag);
    }

    public String getTag() {
        return tag;
    }

    /** Writes the value's text at debug level; null is written as "null". */
    public void log(Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public void debug(String message) {
        Log.d(tag, String.valueOf(message));
    }

    public void info(String message) {
        Log.i(tag, String.valueOf(message));
    }

    public void warn(String message) {
        Log.w(tag, String.valueOf(message));
    }

    public void error(String message) {
        Log.e(tag, String.valueOf(message));
    }

    public void error(String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    /** Writes the exception's message and stack trace at error level. */
    public void logException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}

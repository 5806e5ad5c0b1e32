/*
 * Builds a message prefix from optional labels and records, once at construction, the lowest
 * Android log priority enabled for the tag. The logging methods pass their message and arguments
 * to formatMessage, which fills String.format placeholders under Locale.US and prepends the
 * prefix. verbose and debug first check isLoggable against the recorded level.
 */
package app.logging2;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

public class Logger {

    private final int level;
    private final GmsLogger delegate;

    private final String tag;
    private final String prefix;

    public Logger(String tag, String... values) {
        int tagCount = values.length;

        String tmpPrefix;
        if (tagCount == 0) {
            tmpPrefix = "";
        } else {
            // For values "A" and "B" the prefix becomes "[A,B] "; a comma is added only once the
            // builder holds more than the opening bracket.
            StringBuilder msg = new StringBuilder();
            msg.append('[');
            for (int i = 0; i < tagCount; i++) {
                String value = values[i];
                if (msg.length() > 1) {
                    msg.append(",");

                }
                msg.append(value);
            }
            msg.append("] ");
            tmpPrefix = msg.toString();
        }

        this.prefix = tmpPrefix;

        this.tag = tag;
        delegate = new GmsLogger(tag);
        // lowest priority enabled for the tag
        int i;
        // Walks priorities from VERBOSE (2) to ASSERT (7) and stops at the first one
        // Log.isLoggable accepts. If none is accepted, i ends at 8 and isLoggable rejects every
        // priority.
        for (i = Log.VERBOSE; i <= Log.ASSERT; i++) {
            if (Log.isLoggable(this.tag, i)) {
                break;
            }
        }
        this.level = i;
    }

    public boolean isLoggable(int lvl) {
        // With level 4 (INFO), INFO and above return true and DEBUG (3) returns false.
        return this.level <= lvl;
    }

    public void warn(String message, Object... args) {
        formatMessage(message, args);
    }

    public void info(String message, Object... args) {
        formatMessage(message, args);
    }

    public void error(String message, Throwable ipe, Object... args) {
        formatMessage(message, args);
    }

    public void verbose(String message, Object... args) {
        if (isLoggable(Log.VERBOSE)) {
            formatMessage(message, args);
        }
    }

    public void print(String message, Object... args) {
        formatMessage(message, args);
    }

    public void debug(String message, Object... format) {
        if (isLoggable(Log.DEBUG)) {
            formatMessage(message, format);
        }
    }

    protected String formatMessage(String message, Object... args) {
        // Without arguments the message is used as is, so a "%" in it is not read as a format
        // specifier.
        String format = args != null && args.length > 0 ? String.format(Locale.US, message, args) : message;
        return prefix.concat(format);
    }

    public void errorDetailed(String message, Throwable ipe, Object... args) {
        formatMessage(message, args);
    }

    public void logStackTrace(Throwable ipe) {
    }
}

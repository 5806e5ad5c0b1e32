package app.text;

import app.util.date.DateFormatter;

/**
 * Creates date formatters by pattern. All methods return a new immutable formatter in the default
 * locale; use DateFormatter.withLocale for another one.
 */
public final class DateFormatFactory {

    /** Pattern of the default formatter: date and time of day, for example 12/05/2020 14:05. */
    public static final String DEFAULT_PATTERN = "dd/MM/yyyy HH:mm";

    private DateFormatFactory() {
    }

    public static DateFormatter ofPattern(String pattern) {
        return new DateFormatter(pattern);
    }

    public static DateFormatter forPattern(String pattern) {
        return ofPattern(pattern);
    }

    public static DateFormatter getInstance(String pattern) {
        return ofPattern(pattern);
    }

    public static DateFormatter defaultFormatter() {
        return ofPattern(DEFAULT_PATTERN);
    }
}

package app.util.date;

import calendar.CalendarHelper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Immutable, thread-safe formatter and parser for one date pattern (SimpleDateFormat letters; 'Y'
 * is read as the calendar year). Parsing is strict about the pattern but tolerant of the forms a
 * server writes: a fraction of second with any number of digits, and a zone offset written as
 * "Z", "+0300" or "+03:00", or left out (then the device's zone is used).
 */
public final class DateFormatter {

    private static final Pattern FRACTION = Pattern.compile("(\\d{2}[.,])(\\d+)");
    private static final Pattern TRAILING_ZONE = Pattern.compile("(?:Z|[+-]\\d{2}(?::?\\d{2})?)$");
    private static final String[] ISO_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mmZ",
            "yyyy-MM-dd HH:mm:ss.SSSZ",
            "yyyy-MM-dd HH:mm:ssZ",
            "yyyy-MM-dd",
    };

    private final String pattern;
    private final Locale locale;
    private final TimeZone timeZone;

    public DateFormatter(String pattern) {
        this(pattern, null, null);
    }

    public DateFormatter(String pattern, Locale locale, TimeZone timeZone) {
        if (pattern == null) {
            throw new IllegalArgumentException("The pattern must not be null");
        }
        this.pattern = pattern;
        this.locale = locale;
        this.timeZone = timeZone;
    }

    public String getPattern() {
        return pattern;
    }

    public Locale getLocale() {
        return locale != null ? locale : Locale.getDefault();
    }

    /** A formatter with the same pattern that writes and reads month and day names in the locale. */
    public DateFormatter withLocale(Locale locale) {
        return new DateFormatter(pattern, locale, timeZone);
    }

    /** A formatter with the same pattern in the given time zone. */
    public DateFormatter withZone(TimeZone timeZone) {
        return new DateFormatter(pattern, locale, timeZone);
    }

    // ---- writing

    public String format(CalendarHelper calendar) {
        if (calendar == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        SimpleDateFormat format = newFormat(javaPattern(pattern));
        if (timeZone == null) {
            format.setTimeZone(calendar.getTimeZone());
        }
        return format.format(new Date(calendar.getMillis()));
    }

    public String print(CalendarHelper calendar) {
        return format(calendar);
    }

    public String format(Date date) {
        return formatMillis(date.getTime());
    }

    public String format(long millis) {
        return formatMillis(millis);
    }

    public String formatMillis(long millis) {
        return newFormat(javaPattern(pattern)).format(new Date(millis));
    }

    // ---- reading

    /**
     * @throws IllegalArgumentException when the text does not match the pattern
     */
    public CalendarHelper parse(String text) {
        return new CalendarHelper(parseMillis(text), timeZone != null ? timeZone : TimeZone.getDefault());
    }

    /**
     * @throws IllegalArgumentException when the text does not match the pattern
     */
    public long parseMillis(String text) {
        if (text == null) {
            throw new IllegalArgumentException("The text must not be null");
        }
        String javaPattern = javaPattern(pattern);
        String input = text.trim();

        if (hasLetter(javaPattern, 'S')) {
            javaPattern = replaceRun(javaPattern, 'S', "SSS");
            input = normalizeFraction(input);
        }
        if (hasLetter(javaPattern, 'Z') || hasLetter(javaPattern, 'X')) {
            Matcher zone = TRAILING_ZONE.matcher(input);
            String base = javaPattern;
            javaPattern = replaceRun(replaceRun(base, 'X', "Z"), 'Z', "Z");
            if (zone.find() && zone.start() > 0 && Character.isDigit(input.charAt(zone.start() - 1))) {
                input = input.substring(0, zone.start()) + normalizeZone(zone.group());
            } else {
                javaPattern = removeRun(javaPattern, 'Z');
            }
        }

        SimpleDateFormat format = newFormat(javaPattern);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(input, position);
        if (date == null || position.getErrorIndex() >= 0 || position.getIndex() != input.length()) {
            throw new IllegalArgumentException("Invalid format: \"" + text + "\" for pattern " + pattern);
        }
        return date.getTime();
    }

    /**
     * Milliseconds of an ISO-8601 date or date-time, with or without fraction and zone.
     *
     * @throws IllegalArgumentException when the text is not an ISO date
     */
    public static long parseIsoMillis(String text) {
        if (text == null || text.trim().isEmpty()) {
            throw new IllegalArgumentException("The date text must not be empty");
        }
        for (String isoPattern : ISO_PATTERNS) {
            try {
                return new DateFormatter(isoPattern, Locale.US, null).parseMillis(text);
            } catch (IllegalArgumentException ignored) {
                // tries the next form
            }
        }
        throw new IllegalArgumentException("Invalid ISO date: \"" + text + "\"");
    }

    @Override
    public String toString() {
        return "DateFormatter[" + pattern + "]";
    }

    // ---- pattern handling

    private SimpleDateFormat newFormat(String javaPattern) {
        SimpleDateFormat format = new SimpleDateFormat(javaPattern, getLocale());
        format.setLenient(false);
        format.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        return format;
    }

    /** 'Y' (year of era in the app's patterns) becomes SimpleDateFormat's calendar year 'y'. */
    private static String javaPattern(String pattern) {
        StringBuilder out = new StringBuilder(pattern.length());
        boolean quoted = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            }
            out.append(!quoted && c == 'Y' ? 'y' : c);
        }
        return out.toString();
    }

    private static boolean hasLetter(String pattern, char letter) {
        boolean quoted = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == letter) {
                return true;
            }
        }
        return false;
    }

    /** Replaces each unquoted run of the letter with the replacement. */
    private static String replaceRun(String pattern, char letter, String replacement) {
        StringBuilder out = new StringBuilder(pattern.length());
        boolean quoted = false;
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            }
            if (!quoted && c == letter) {
                while (i < pattern.length() && pattern.charAt(i) == letter) {
                    i++;
                }
                out.append(replacement);
                continue;
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    private static String removeRun(String pattern, char letter) {
        return replaceRun(pattern, letter, "").trim();
    }

    /** Writes the last fraction of second with exactly three digits (truncating, not rounding). */
    private static String normalizeFraction(String input) {
        Matcher matcher = FRACTION.matcher(input);
        int start = -1;
        int end = -1;
        while (matcher.find()) {
            start = matcher.start(2);
            end = matcher.end(2);
        }
        if (start < 0) {
            return input;
        }
        String digits = input.substring(start, end);
        String millis = digits.length() >= 3 ? digits.substring(0, 3) : (digits + "00").substring(0, 3);
        return input.substring(0, start) + millis + input.substring(end);
    }

    /** "Z" becomes "+0000", "+03:00" and "+03" become "+0300". */
    private static String normalizeZone(String zone) {
        if ("Z".equals(zone)) {
            return "+0000";
        }
        String compact = zone.replace(":", "");
        return compact.length() == 3 ? compact + "00" : compact;
    }
}

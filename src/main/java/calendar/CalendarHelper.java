package calendar;

import app.util.date.DateFormatter;

import datetimebase.CalendarValue;
import instant.DateInstant;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Immutable date and time in the device's time zone. Every plus/minus/with method returns a new
 * instance and leaves this one unchanged, so a caller can format a value and then derive another
 * one from it.
 */
public final class CalendarHelper implements DateInstant, CalendarValue, Comparable<CalendarHelper> {

    private final long millis;
    private final TimeZone timeZone;

    /** The current moment. */
    public CalendarHelper() {
        this(System.currentTimeMillis());
    }

    public CalendarHelper(long millis) {
        this(millis, TimeZone.getDefault());
    }

    public CalendarHelper(long millis, TimeZone timeZone) {
        this.millis = millis;
        this.timeZone = timeZone != null ? timeZone : TimeZone.getDefault();
    }

    public CalendarHelper(Date date) {
        this(requireValue(date).getTime());
    }

    public CalendarHelper(Calendar calendar) {
        this(requireValue(calendar).getTimeInMillis(), calendar.getTimeZone());
    }

    /**
     * Parses ISO-8601 text such as "2020-05-12", "2020-05-12T10:30:00", "2020-05-12T10:30:00.123"
     * or "2020-05-12T10:30:00.1234567+03:00".
     *
     * @throws IllegalArgumentException when the text is not an ISO date
     */
    public CalendarHelper(String isoText) {
        this(DateFormatter.parseIsoMillis(isoText));
    }

    /**
     * Accepts a Date, Calendar, CalendarHelper, Number (epoch milliseconds) or ISO String.
     *
     * @throws IllegalArgumentException for any other type
     */
    public CalendarHelper(Object instant) {
        this(toMillis(instant), instant instanceof CalendarHelper ? ((CalendarHelper) instant).timeZone
                : instant instanceof Calendar ? ((Calendar) instant).getTimeZone() : TimeZone.getDefault());
    }

    public static CalendarHelper now() {
        return new CalendarHelper();
    }

    public static CalendarHelper getInstance() {
        return new CalendarHelper();
    }

    private static <T> T requireValue(T value) {
        if (value == null) {
            throw new IllegalArgumentException("The instant must not be null");
        }
        return value;
    }

    private static long toMillis(Object instant) {
        if (instant == null) {
            throw new IllegalArgumentException("The instant must not be null");
        }
        if (instant instanceof CalendarHelper) {
            return ((CalendarHelper) instant).millis;
        }
        if (instant instanceof Date) {
            return ((Date) instant).getTime();
        }
        if (instant instanceof Calendar) {
            return ((Calendar) instant).getTimeInMillis();
        }
        if (instant instanceof Number) {
            return ((Number) instant).longValue();
        }
        if (instant instanceof CharSequence) {
            return DateFormatter.parseIsoMillis(instant.toString());
        }
        throw new IllegalArgumentException("No date in " + instant.getClass().getName());
    }

    // ---- reading

    @Override
    public long getMillis() {
        return millis;
    }

    /** Milliseconds since the epoch, as a file-name or id timestamp. */
    public long getTimestamp() {
        return millis;
    }

    public long getCurrentTime() {
        return millis;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    @Override
    public Date toDate() {
        return new Date(millis);
    }

    public Date getTime() {
        return toDate();
    }

    public Calendar toCalendar(Locale locale) {
        Calendar calendar = locale != null ? Calendar.getInstance(timeZone, locale) : Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public Calendar toCalendar() {
        return toCalendar(null);
    }

    public int get(int calendarField) {
        return toCalendar().get(calendarField);
    }

    public int getYear() {
        return get(Calendar.YEAR);
    }

    /** Month of year, 1 for January. */
    public int getMonthOfYear() {
        return get(Calendar.MONTH) + 1;
    }

    public int getDayOfMonth() {
        return get(Calendar.DAY_OF_MONTH);
    }

    // ---- deriving

    /** A copy with the given calendar field set to the value. */
    public CalendarHelper set(int calendarField, int value) {
        Calendar calendar = toCalendar();
        calendar.set(calendarField, value);
        return new CalendarHelper(calendar.getTimeInMillis(), timeZone);
    }

    private CalendarHelper add(int calendarField, int amount) {
        if (amount == 0) {
            return this;
        }
        Calendar calendar = toCalendar();
        calendar.add(calendarField, amount);
        return new CalendarHelper(calendar.getTimeInMillis(), timeZone);
    }

    public CalendarHelper plusDays(int days) {
        return add(Calendar.DAY_OF_MONTH, days);
    }

    public CalendarHelper minusDays(int days) {
        return add(Calendar.DAY_OF_MONTH, -days);
    }

    /**
     * Moves the date back by the given number of days: the start of a range of that many days that
     * ends at this date (as shiftMonths does for months; the messages search starts here).
     */
    public CalendarHelper addDays(int days) {
        return minusDays(days);
    }

    /** Same as plusDays. */
    public CalendarHelper plus(int days) {
        return plusDays(days);
    }

    /** Same as minusDays. */
    public CalendarHelper minus(int days) {
        return minusDays(days);
    }

    /** Moves the date back by the given number of days: the start of a range that ends at this date. */
    public CalendarHelper offsetBy(int days) {
        return minusDays(days);
    }

    public CalendarHelper plusMonths(int months) {
        return add(Calendar.MONTH, months);
    }

    public CalendarHelper minusMonths(int months) {
        return add(Calendar.MONTH, -months);
    }

    /**
     * Moves the date back by the given number of months: the start of a range of that many months
     * that ends at this date.
     */
    public CalendarHelper shiftMonths(int months) {
        return minusMonths(months);
    }

    public CalendarHelper plusYears(int years) {
        return add(Calendar.YEAR, years);
    }

    public CalendarHelper minusYears(int years) {
        return add(Calendar.YEAR, -years);
    }

    public CalendarHelper plusHours(int hours) {
        return add(Calendar.HOUR_OF_DAY, hours);
    }

    public CalendarHelper plusMinutes(int minutes) {
        return add(Calendar.MINUTE, minutes);
    }

    public CalendarHelper minusMinutes(int minutes) {
        return add(Calendar.MINUTE, -minutes);
    }

    /** The same day at the given time of day. */
    public CalendarHelper withTime(int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond) {
        Calendar calendar = toCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minuteOfHour);
        calendar.set(Calendar.SECOND, secondOfMinute);
        calendar.set(Calendar.MILLISECOND, millisOfSecond);
        return new CalendarHelper(calendar.getTimeInMillis(), timeZone);
    }

    public CalendarHelper withTimeAtStartOfDay() {
        return withTime(0, 0, 0, 0);
    }

    // ---- comparing

    public boolean isBefore(CalendarHelper other) {
        return other != null && millis < other.millis;
    }

    public boolean isAfter(CalendarHelper other) {
        return other != null && millis > other.millis;
    }

    public boolean isBeforeNow() {
        return millis < System.currentTimeMillis();
    }

    public boolean isAfterNow() {
        return millis > System.currentTimeMillis();
    }

    @Override
    public int compareTo(CalendarHelper other) {
        return Long.compare(millis, other.millis);
    }

    // ---- writing

    /** Formats with the pattern in the default locale. */
    @Override
    public String format(String pattern) {
        return format(pattern, null);
    }

    /** Formats with the pattern in the given locale (the default locale when null). */
    @Override
    public String format(String pattern, Locale locale) {
        return new DateFormatter(pattern, locale, timeZone).format(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarHelper)) {
            return false;
        }
        CalendarHelper other = (CalendarHelper) o;
        return millis == other.millis && timeZone.getID().equals(other.timeZone.getID());
    }

    @Override
    public int hashCode() {
        return (int) (millis ^ (millis >>> 32)) * 31 + timeZone.getID().hashCode();
    }

    /** ISO-8601 text with milliseconds and the zone offset, for example 2020-05-12T10:30:00.000+0300. */
    @Override
    public String toString() {
        return new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US, timeZone).format(this);
    }
}

/*
 * Converts dates between three text forms, namely the user's locale date pattern, a
 * yyyy-MM-dd'T'HH:mm:ss.SSS form, and incoming ISO strings with or without fraction and zone, and
 * compares locale-pattern date strings. Each locale operation calls
 * LocaleUtils.resolveLanguageRegion() afresh and builds a DateFormatter from its pattern and
 * locale, so results follow whatever region is current at call time. Parsing and formatting go
 * through DateFormatFactory formatters over CalendarHelper values. Most methods return null for
 * null or empty input, and the ISO readers treat a fixed year-one sentinel string as no date.
 */
package app.util;

import android.text.TextUtils;

import calendar.CalendarHelper;
import app.text.DateFormatFactory;
import app.util.date.DateFormatter;

import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import java.util.Calendar;
import java.util.Date;

// Utility for date/time operations, formatting and comparison.
public class DateHelper
{
    /**
     * Parses in the locale date pattern and moves the value to the last millisecond of that day,
     * 23:59:59.999, so it can serve as an inclusive upper bound; nothing here catches a parse
     * failure.
     */
    public static String formatEndOfDay(String dateStr)
    {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        LanguageRegionDefinition lrd = LocaleUtils.resolveLanguageRegion();
        DateFormatter sdf = DateFormatFactory.ofPattern(lrd.getDateFormat()).withLocale(lrd.getLocale());
        CalendarHelper calendar = sdf.parse(dateStr);
        calendar = calendar.withTime(23, 59, 59, 999);
        return toIsoStringFromDateTime(calendar);
    }

    /**
     * Counterpart of formatEndOfDay that sets 00:00:00.000, giving the inclusive lower bound of
     * the same day.
     */
    public static String formatStartOfDay(String dateStr)
    {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        LanguageRegionDefinition lrd = LocaleUtils.resolveLanguageRegion();
        DateFormatter sdf = DateFormatFactory.ofPattern(lrd.getDateFormat()).withLocale(lrd.getLocale());
        CalendarHelper calendar = sdf.parse(dateStr);
        calendar = calendar.withTime(0, 0, 0, 0);
        return toIsoStringFromDateTime(calendar);
    }

    /**
     * Drops the time of day, so any moment of a day yields that day at 00:00:00.000 in ISO form.
     */
    public static String formatDate(Date date)
    {
        if (date == null) {
            return null;
        }
        CalendarHelper calendar = new CalendarHelper(date);
        calendar = calendar.withTime(0, 0, 0, 0);
        return toIsoStringFromDateTime(calendar);
    }

    public static String formatParsedDateTime(String dateTimeStr)
    {
        if (TextUtils.isEmpty(dateTimeStr)) {
            return null;
        }
        // The sentinel shows as a dash instead of a year-one date.
        if ("0001-01-01T00:00:00".equalsIgnoreCase(dateTimeStr)) {
            return "-";
        }
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        // The pattern is chosen by length: a string with seconds only is 19 characters and takes
        // the first pattern, one with .SSS milliseconds is 23 characters and takes the second, and
        // 24 or more is read as seven fraction digits plus a zone.
        if (dateTimeStr.length() < 20) {
            format = "yyyy-MM-dd'T'HH:mm:ss";
        } else if (dateTimeStr.length() < 24) {
            format = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        } else {
            format = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ";
        }
        DateFormatter sdf = DateFormatFactory.ofPattern(format);
        CalendarHelper calendar;
        try {
            calendar = sdf.parse(dateTimeStr);
        } catch (Exception e) {
            // Unparseable input is shown as received rather than failing the caller.
            return dateTimeStr;
        }
        LanguageRegionDefinition lrd = LocaleUtils.resolveLanguageRegion();
        return DateFormatFactory.ofPattern(lrd.getDateFormat()).withLocale(lrd.getLocale()).format(calendar);
    }

    /**
     * Formats from epoch milliseconds, so the Date's own instant is used without building a
     * CalendarHelper.
     */
    public static String formatLocalDate(Date date)
    {
        if (date == null) {
            return null;
        }
        LanguageRegionDefinition lrd = LocaleUtils.resolveLanguageRegion();
        DateFormatter sdf = DateFormatFactory.ofPattern(lrd.getDateFormat()).withLocale(lrd.getLocale());
        return sdf.formatMillis(date.getTime());
    }

    public static String formatDateTime(CalendarHelper calendar)
    {
        if (calendar == null) {
            return null;
        }
        LanguageRegionDefinition lrd = LocaleUtils.resolveLanguageRegion();
        return DateFormatFactory.ofPattern(lrd.getDateFormat()).withLocale(lrd.getLocale()).format(calendar);
    }

    /**
     * Keeps the full instant with milliseconds, e.g. a quarter past two in the afternoon ends in
     * T14:15:00.000, whereas formatDate zeroes the time.
     */
    public static String toIsoString(Date date)
    {
        if (date == null) {
            return null;
        }
        return DateFormatFactory.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").formatMillis(date.getTime());
    }

    /**
     * Shared output step of formatEndOfDay, formatStartOfDay, formatDate, formatParsed and
     * formatOffsetNow.
     */
    public static String toIsoStringFromDateTime(CalendarHelper calendar)
    {
        if (calendar == null) {
            return null;
        }
        return DateFormatFactory.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").format(calendar);
    }

    public static Boolean isFuture(String dateToCompare)
    {
        try {
            LanguageRegionDefinition lrd = LocaleUtils.resolveLanguageRegion();
            DateFormatter sdf = DateFormatFactory.ofPattern(lrd.getDateFormat()).withLocale(lrd.getLocale());
            Date date1 = sdf.parse(dateToCompare).toDate();
            Calendar instance = Calendar.getInstance(lrd.getLocale());
            Date date2 = instance.getTime();

            // Returns true only when the parsed date is strictly after the current instant; an
            // equal or earlier value, or any exception, gives false, and exceptions are logged.
            if (date1.compareTo(date2) < 0) {
                return false;
            } else if (date1.compareTo(date2) == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            Logger.logError(LoggerPresenter.LogLevelAlias.ERROR.getLabel(), e.getMessage(), e);
            return false;
        }
    }

    /**
     * Returns true only when date1 is strictly later than date2; equal dates, date1 earlier, or
     * any logged exception give false.
     */
    public static Boolean isBefore(String date1, String date2)
    {
        try {
            LanguageRegionDefinition lrd = LocaleUtils.resolveLanguageRegion();
            DateFormatter sdf = DateFormatFactory.ofPattern(lrd.getDateFormat()).withLocale(lrd.getLocale());
            Date dt1 = sdf.parse(date1).toDate();
            Date dt2 = sdf.parse(date2).toDate();

            if (dt1.compareTo(dt2) < 0) {
                return false;
            } else if (dt1.compareTo(dt2) == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            Logger.logError(LoggerPresenter.LogLevelAlias.ERROR.getLabel(), e.getMessage(), e);
            return false;
        }
    }

    /**
     * Same comparison as isBefore with a caller-given pattern and the region locale, but a failure
     * returns null, so callers must check for null before unboxing to boolean.
     */
    public static Boolean isBeforeWithFormat(String date1, String date2, String format)
    {
        try {
            LanguageRegionDefinition lrd = LocaleUtils.resolveLanguageRegion();
            DateFormatter sdf = DateFormatFactory.ofPattern(format).withLocale(lrd.getLocale());
            Date dt1 = sdf.parse(date1).toDate();
            Date dt2 = sdf.parse(date2).toDate();

            if (dt1.compareTo(dt2) < 0) {
                return false;
            } else if (dt1.compareTo(dt2) == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            Logger.logError(LoggerPresenter.LogLevelAlias.ERROR.getLabel(), e.getMessage(), e);
            return null;
        }
    }

    /**
     * Converts a locale-pattern date to the ISO form keeping whatever time the parse yields,
     * unlike formatStartOfDay, which forces midnight.
     */
    public static String formatParsed(String dateStr)
    {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        LanguageRegionDefinition lrd = LocaleUtils.resolveLanguageRegion();
        DateFormatter sdf = DateFormatFactory.ofPattern(lrd.getDateFormat()).withLocale(lrd.getLocale());
        CalendarHelper calendar = sdf.parse(dateStr);
        return toIsoStringFromDateTime(calendar);
    }

    public static CalendarHelper parseIsoDateTime(String dateTimeStr)
    {
        if (TextUtils.isEmpty(dateTimeStr)) {
            return null;
        }
        // Here the sentinel gives null rather than a dash, and parse failures are not caught, so
        // callers receive either the CalendarHelper or the failure.
        if ("0001-01-01T00:00:00".equalsIgnoreCase(dateTimeStr)) {
            return null;
        }
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        if (dateTimeStr.length() < 20) {
            format = "yyyy-MM-dd'T'HH:mm:ss";
        } else if (dateTimeStr.length() < 24) {
            format = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        } else {
            format = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ";
        }
        DateFormatter sdf = DateFormatFactory.ofPattern(format);
        return sdf.parse(dateTimeStr);
    }

    /**
     * Same length rule and dash for the sentinel as formatParsedDateTime, but output comes from
     * DateFormatFactory.defaultFormatter() and a parse failure propagates instead of returning the
     * input.
     */
    public static String formatIsoToLocal(String isoDateTime)
    {
        if (TextUtils.isEmpty(isoDateTime)) {
            return null;
        }
        if ("0001-01-01T00:00:00".equalsIgnoreCase(isoDateTime)) {
            return "-";
        }
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        if (isoDateTime.length() < 20) {
            format = "yyyy-MM-dd'T'HH:mm:ss";
        } else if (isoDateTime.length() < 24) {
            format = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        } else {
            format = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ";
        }
        CalendarHelper calendar = DateFormatFactory.ofPattern(format).parse(isoDateTime);
        LanguageRegionDefinition lrd = LocaleUtils.resolveLanguageRegion();
        // The locale formatter built here is not used; the result comes from the default formatter.
        DateFormatFactory.ofPattern(lrd.getDateFormat()).withLocale(lrd.getLocale());
        return DateFormatFactory.defaultFormatter().format(calendar);
    }

    /**
     * Keeps only 24-hour hours and minutes, so a value at 14:05:30 shows as 14:05; seconds are not
     * shown.
     */
    public static String formatTimeOnly(String isoDateTime)
    {
        if (TextUtils.isEmpty(isoDateTime)) {
            return null;
        }
        if ("0001-01-01T00:00:00".equalsIgnoreCase(isoDateTime)) {
            return "-";
        }
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        if (isoDateTime.length() < 20) {
            format = "yyyy-MM-dd'T'HH:mm:ss";
        } else if (isoDateTime.length() < 24) {
            format = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        } else {
            format = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ";
        }
        CalendarHelper calendar = DateFormatFactory.ofPattern(format).parse(isoDateTime);
        return DateFormatFactory.ofPattern("HH:mm").format(calendar);
    }

    /**
     * Shifts the current moment by the given minutes, so 90 gives an hour and a half ahead and -30
     * half an hour back, then outputs the ISO form.
     */
    public static String formatOffsetNow(int minutesOffset)
    {
        CalendarHelper calendar = new CalendarHelper();
        calendar = calendar.plusMinutes(minutesOffset);
        return toIsoStringFromDateTime(calendar);
    }

    /**
     * Empty input returns 0, which callers cannot tell apart from the epoch instant itself.
     */
    public static long parseToMillis(String dateStr)
    {
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }
        LanguageRegionDefinition lrd = LocaleUtils.resolveLanguageRegion();
        return DateFormatFactory.ofPattern(lrd.getDateFormat()).withLocale(lrd.getLocale()).parseMillis(dateStr);
    }
}

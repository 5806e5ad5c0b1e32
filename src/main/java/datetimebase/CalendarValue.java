package datetimebase;

import java.util.Date;
import java.util.Locale;

/**
 * A calendar date and time that can be written out with a date pattern.
 */
public interface CalendarValue {

    Date toDate();

    String format(String pattern);

    String format(String pattern, Locale locale);
}

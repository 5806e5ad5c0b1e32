package instant;

import java.util.Locale;

/**
 * A point in time that can be written out with a date pattern.
 */
public interface DateInstant {

    long getMillis();

    String format(String pattern);

    String format(String pattern, Locale locale);
}

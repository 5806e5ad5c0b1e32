package logapi;

/**
 * Logging front end. Messages may hold "{}" placeholders that are filled from the arguments in
 * order, by whichever component finally writes the message out.
 */
public interface Logger {

    String getName();

    boolean isEnabled();

    void trace(String msg);

    void trace(String format, Object arg);

    void trace(String format, Object arg1, Object arg2);

    void debug(String format, Object arg);

    void debug(String format, Object arg1, Object arg2);

    void debug(String format, Object... args);

    void debug(String msg, Throwable t);
}

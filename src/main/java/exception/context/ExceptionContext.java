package exception.context;

/**
 * Extra key/value information attached to an exception, written into its message.
 */
public interface ExceptionContext {

    /**
     * The message: info followed by the context entries.
     *
     * @param info the base message, may be null
     */
    String format(String info);
}

package exception.context;

/**
 * Short descriptions of exceptions for messages.
 */
public final class ExceptionStrings {

    private ExceptionStrings() {
    }

    /**
     * "SimpleClassName: message", or only the class name when there is no message, followed by
     * the causes in the same form after " <- ". Null gives "null".
     */
    public static String describe(Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        Throwable current = throwable;
        int depth = 0;
        while (current != null && depth < 10) {
            if (depth > 0) {
                sb.append(" <- ");
            }
            sb.append(current.getClass().getSimpleName());
            String message = current.getMessage();
            if (message != null && !message.isEmpty()) {
                sb.append(": ").append(message);
            }
            Throwable cause = current.getCause();
            current = cause == current ? null : cause;
            depth++;
        }
        return sb.toString();
    }
}

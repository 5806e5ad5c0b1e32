package text;

/**
 * Null-safe emptiness checks for field texts.
 */
public final class StringChecks {

    private StringChecks() {
    }

    /** True for null or a zero-length text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}

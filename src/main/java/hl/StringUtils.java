package hl;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * String checks used by the search and validation screens. Null inputs never match and never
 * throw: a null text is blank, starts with nothing and contains nothing.
 */
public final class StringUtils {

    private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    private StringUtils() {
    }

    /**
     * Removes the accents (diacritical marks) from the text, so "Zoë Müller" becomes "Zoe Muller".
     * Returns null for null.
     */
    public static String stripAccents(CharSequence input) {
        if (input == null) {
            return null;
        }
        String decomposed = Normalizer.normalize(input, Normalizer.Form.NFD);
        String stripped = COMBINING_MARKS.matcher(decomposed).replaceAll("");
        // The stroked L has no decomposition
        return stripped.replace('\u0141', 'L').replace('\u0142', 'l');
    }

    /**
     * True when str begins with prefix, ignoring letter case. False if either is null.
     */
    public static boolean startsWithIgnoreCase(CharSequence str, CharSequence prefix) {
        if (str == null || prefix == null) {
            return false;
        }
        if (prefix.length() > str.length()) {
            return false;
        }
        return str.toString().regionMatches(true, 0, prefix.toString(), 0, prefix.length());
    }

    /**
     * True when searchStr occurs anywhere in str, ignoring letter case. False if either is null.
     */
    public static boolean containsIgnoreCase(CharSequence str, CharSequence searchStr) {
        if (str == null || searchStr == null) {
            return false;
        }
        String text = str.toString();
        String search = searchStr.toString();
        int max = text.length() - search.length();
        for (int i = 0; i <= max; i++) {
            if (text.regionMatches(true, i, search, 0, search.length())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the text is null, empty or only whitespace.
     */
    public static boolean isBlank(CharSequence input) {
        if (input == null) {
            return true;
        }
        for (int i = 0; i < input.length(); i++) {
            if (!Character.isWhitespace(input.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Returns a SpannableString with the first occurrence of a substring set in bold.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

public class SpannableUtils {

    /**
     * Only the first match is bolded. If subString is absent, start is -1 and setSpan throws
     * IndexOutOfBoundsException.
     */
    public static SpannableString boldSubstring(String text, String subString) {
        int start = text.indexOf(subString);
        int end = start + subString.length();

        SpannableString string = new SpannableString(text);
        StyleSpan font = new StyleSpan(Typeface.BOLD);

        string.setSpan(font, start, end, 0);

        return string;
    }
}

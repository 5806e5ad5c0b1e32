package text;

import java.io.UnsupportedEncodingException;

/**
 * Conversions between text and bytes for a named charset, failing with an unchecked exception
 * for an unknown charset.
 */
public final class StringEncoding {

    private StringEncoding() {
    }

    /** Null bytes give null. */
    public static String newString(byte[] bytes, String charsetName) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(charsetName + ": " + e.getMessage(), e);
        }
    }

    /** Null text gives null. */
    public static byte[] getBytes(String text, String charsetName) {
        if (text == null) {
            return null;
        }
        try {
            return text.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(charsetName + ": " + e.getMessage(), e);
        }
    }
}

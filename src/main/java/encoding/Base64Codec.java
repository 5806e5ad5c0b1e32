package encoding;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 encoder and decoder. The default form uses the standard alphabet with padding and no
 * line breaks; the URL-safe form uses '-' and '_' and no padding. Lines can be wrapped every
 * lineLength characters (rounded down to a multiple of four) with the given separator. Decoding
 * accepts both alphabets, with or without padding, and skips any other character.
 */
public class Base64Codec {

    private static final byte[] DEFAULT_SEPARATOR = {'\r', '\n'};

    private final int lineLength;
    private final byte[] lineSeparator;
    private final boolean urlSafe;

    public Base64Codec() {
        this(0, null, false);
    }

    public Base64Codec(boolean urlSafe) {
        this(0, null, urlSafe);
    }

    /**
     * @param lineLength    characters per line; 0 or less for a single line
     * @param lineSeparator the line separator, CRLF when null
     * @param urlSafe       whether to use the URL-safe alphabet without padding
     */
    public Base64Codec(int lineLength, byte[] lineSeparator, boolean urlSafe) {
        this.lineLength = lineLength > 0 ? (lineLength / 4) * 4 : 0;
        this.lineSeparator = lineSeparator != null ? lineSeparator.clone() : DEFAULT_SEPARATOR;
        this.urlSafe = urlSafe;
    }

    public boolean isUrlSafe() {
        return urlSafe;
    }

    public String encodeToString(byte[] bytes) {
        return new String(encode(bytes), StandardCharsets.UTF_8);
    }

    public byte[] encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int flags = Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE | Base64.NO_PADDING : 0);
        byte[] encoded = Base64.encode(bytes, flags);
        if (lineLength == 0 || encoded.length <= lineLength) {
            return encoded;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int start = 0; start < encoded.length; start += lineLength) {
            int end = Math.min(start + lineLength, encoded.length);
            out.write(encoded, start, end - start);
            out.write(lineSeparator, 0, lineSeparator.length);
        }
        return out.toByteArray();
    }

    /** Decodes text in either alphabet; null gives null. */
    public byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder clean = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '-') {
                clean.append('+');
            } else if (c == '_') {
                clean.append('/');
            } else if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '+' || c == '/') {
                clean.append(c);
            } else if (c == '=') {
                break;
            }
        }
        int remainder = clean.length() % 4;
        if (remainder == 1) {
            clean.setLength(clean.length() - 1);
        } else if (remainder > 1) {
            for (int i = remainder; i < 4; i++) {
                clean.append('=');
            }
        }
        return Base64.decode(clean.toString(), Base64.DEFAULT);
    }

    public byte[] decode(byte[] bytes) {
        return bytes == null ? null : decode(new String(bytes, StandardCharsets.ISO_8859_1));
    }
}

package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Pictures sent by the server as Base64 text.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The bytes of Base64 text; an optional "data:...;base64," prefix is skipped. Null or text
     * that is not Base64 gives null.
     */
    public static byte[] decodeBase64(String encoded) {
        if (encoded == null) {
            return null;
        }
        String data = encoded;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Same as decodeBase64. */
    public static byte[] decode(String encoded) {
        return decodeBase64(encoded);
    }

    /** The picture in the bytes (PNG, JPEG, ...); null when they hold none. */
    public static Bitmap decodeBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Same as decodeBitmap. */
    public static Bitmap toBitmap(byte[] bytes) {
        return decodeBitmap(bytes);
    }
}

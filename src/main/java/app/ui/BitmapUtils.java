/*
 * Converts bitmaps to and from Base64 text and converts between dp and pixels using the display
 * density. drawableToBase64 unwraps a drawable's bitmap and reuses the encoder.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import app.util.Logger;

public class BitmapUtils {
    private static String TAG = "z";

    /**
     * Returns null for null input, for corrupt Base64 (logged), or when BitmapFactory cannot
     * decode the bytes.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        Bitmap bitmap = null;

        if (base64 != null) {
            try {
                // Flag 0 is Base64.DEFAULT.
                byte[] decodedByte = Base64.decode(base64, 0);
                bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
            } catch (Exception e) {
                Logger.logDebug(TAG, "base64 corrupted");
            }
        }

        return bitmap;
    }

    /**
     * Encodes as PNG, which is lossless, so the quality value 100 has no effect. A null image
     * yields null.
     */
    public static String encodeBitmapToBase64(Bitmap image) {
        String base64 = null;

        if (image != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            base64 = Base64.encodeToString(b, 0);
        }

        return base64;
    }

    /**
     * Rounds to the nearest pixel. For example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75,
     * truncated to 26.
     */
    public static int dpToPx(float dp, Context context){
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Approximately inverts dpToPx by removing the 0.5 rounding offset, so the result is not
     * exact.
     */
    public static float pxToDp(int px, Context context){
        return (px - 0.5f) / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The cast requires a BitmapDrawable; any other drawable type throws ClassCastException.
     */
    public static String drawableToBase64(Drawable drawable){
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        return BitmapUtils.encodeBitmapToBase64(bitmap);
    }

}

/*
 * Converts between barcode content, Android bitmaps and PNG bytes: generateQrCode renders any
 * ZXing barcode format as a black-on-white bitmap, toPngBytes compresses a bitmap to PNG, and
 * decodeBitmap turns encoded image bytes back into a bitmap.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.WriterException;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.Map;

public class QrCodeUtils {

    /**
     * data must be non-null because its length is read first. BitmapFactory returns null for bytes
     * it cannot decode.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static byte[] toPngBytes(Bitmap qrCodeBitmap) {
        if (qrCodeBitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        qrCodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * Null content returns null instead of throwing. The bitmap takes the matrix's own width and
     * height, which ZXing can make larger than requested when the code needs more modules.
     */
    public static Bitmap generateQrCode(String qrCodeContent, com.google.zxing.BarcodeFormat format, int widthPx, int heightPx) throws WriterException {
        if (qrCodeContent == null) {
            return null;
        }
        Map<com.google.zxing.EncodeHintType, Object> hintMap = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        hintMap.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        // Leaves a quiet zone two modules wide around the code.
        hintMap.put(com.google.zxing.EncodeHintType.MARGIN, 2);
        com.google.zxing.MultiFormatWriter qrCodeWriter = new com.google.zxing.MultiFormatWriter();
        com.google.zxing.common.BitMatrix matrix = qrCodeWriter.encode(
                qrCodeContent,
                format,
                widthPx,
                heightPx,
                hintMap);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            int offset = row * width;
            for (int col = 0; col < width; col++) {
                // Fills the pixels row by row at index row*width+col; set modules become opaque
                // black and all others opaque white.
                pixels[offset + col] = matrix.get(col, row) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        return image;
    }
}

/*
 * Returns a blurred bitmap the same size as the source. blurBitmap and the two-argument blur both
 * pass RADIUS to the three-argument blur. That method shrinks the image by SCALE, reads its pixels
 * into an int array, and runs horizontal then vertical box blurs back and forth between that array
 * and a buffer. Every read goes through clamp, so the window never leaves the image.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Produces blurred copies of bitmaps for the frosted backgrounds behind icons and detail cards.
 *
 * The image is scaled down, blurred with three passes of a box blur (close to a gaussian blur)
 * and scaled back to its original size. The source bitmap is left unchanged.
 */
public final class BlurHelper {

    private static final float SCALE = 0.4f;
    private static final int RADIUS = 8;

    private BlurHelper() {
    }

    public static Bitmap blurBitmap(Context context, Bitmap source) {
        return blur(context, source, RADIUS);
    }

    public static Bitmap blur(Context context, Bitmap source) {
        return blur(context, source, RADIUS);
    }

    public static Bitmap blur(Context context, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        // Shrunk sides are rounded and kept at least 1: a 100x50 source becomes 40x20, and a 2x1
        // source becomes 1x1.
        int width = Math.max(1, Math.round(source.getWidth() * SCALE));
        int height = Math.max(1, Math.round(source.getHeight() * SCALE));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        // Ensures the work is done on an ARGB_8888 bitmap that is not the source object, since
        // scaling may return the source itself when the size does not change.
        if (small.getConfig() != Bitmap.Config.ARGB_8888 || small == source) {
            small = small.copy(Bitmap.Config.ARGB_8888, true);
        }

        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // A radius below 1 is raised to 1, so the averaging window is at least 3 pixels wide.
        int r = Math.max(1, radius);
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so after all three passes the result is in pixels, which setPixels reads.
        for (int pass = 0; pass < 3; pass++) {
            boxBlurHorizontal(pixels, buffer, width, height, r);
            boxBlurVertical(buffer, pixels, width, height, r);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        // Scaling back up with filtering restores the source size and smooths the result further.
        return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
    }

    private static void boxBlurHorizontal(int[] in, int[] out, int width, int height, int radius) {
        // The window is the 2*radius+1 pixels averaged; with radius 8 it is 17, so each channel
        // sum is at most 255*17.
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, red = 0, green = 0, blue = 0;
            // Primes the sums for x=0; offsets below 0 clamp to column 0, so the edge pixel is
            // counted several times.
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + clamp(i, width)];
                // The unsigned shift keeps alpha positive; a signed shift would turn alpha above
                // 127 negative.
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
            }
            for (int x = 0; x < width; x++) {
                out[row + x] = ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                // Slides the window one step: the pixel at x+radius+1 enters and the one at
                // x-radius leaves, so at x=0 with radius 8 column 9 is added and the clamped
                // column 0 is removed.
                int add = in[row + clamp(x + radius + 1, width)];
                int remove = in[row + clamp(x - radius, width)];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                green += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                blue += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }

    private static void boxBlurVertical(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int x = 0; x < width; x++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -radius; i <= radius; i++) {
                // Same sliding sums as the horizontal pass, but down one column, indexed
                // y*width+x.
                int p = in[clamp(i, height) * width + x];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
            }
            for (int y = 0; y < height; y++) {
                out[y * width + x] = ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                int add = in[clamp(y + radius + 1, height) * width + x];
                int remove = in[clamp(y - radius, height) * width + x];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                green += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                blue += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }

    /**
     * Indices outside 0..size-1 snap to the nearest edge, which repeats edge pixels instead of
     * reading past the row or column.
     */
    private static int clamp(int value, int size) {
        return value < 0 ? 0 : (value >= size ? size - 1 : value);
    }
}

package app.blur;

import android.graphics.Bitmap;

/**
 * Implementations should be released with destroy; getConfig names the bitmap configuration blur
 * accepts.
 */
public interface BlurAlgorithm {

    /**
     * Blur bitmap.
     *
     * @param bitmap     to blur
     * @param blurRadius blur radius
     * @return blurred bitmap
     */
    Bitmap blur(Bitmap bitmap, float blurRadius);

    /**
     * Free used resources
     */
    void destroy();

    /**
     * @return which bitmap configuration is supported.
     */
    Bitmap.Config getConfig();
}

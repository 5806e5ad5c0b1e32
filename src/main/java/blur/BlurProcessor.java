package blur;

import android.graphics.Bitmap;

/**
 * Blur algorithm used by the blur view to blur the captured background.
 */
public interface BlurProcessor {

    /**
     * Blurs {@code bitmap} with the given radius and returns the result, which may be the same
     * bitmap blurred in place.
     */
    Bitmap blur(Bitmap bitmap, float blurRadius);

    /**
     * Releases the resources held by the algorithm; it cannot blur afterwards.
     */
    void destroy();

    /**
     * Bitmap configuration the algorithm works on.
     */
    Bitmap.Config getConfig();
}

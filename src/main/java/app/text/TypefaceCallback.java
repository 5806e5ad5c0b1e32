package app.text;

import android.graphics.Typeface;

/**
 * Result of loading the font of a TextAppearance, which may finish synchronously or later.
 */
public interface TypefaceCallback {

    /**
     * @param typeface       the loaded font
     * @param synchronously  true when the font was already available and no request was made
     */
    void onTypefaceRetrieved(Typeface typeface, boolean synchronously);

    /**
     * @param reason the font request's failure reason (a FontsContract / FontRequest status)
     */
    void onFontRequestFailed(int reason);

}

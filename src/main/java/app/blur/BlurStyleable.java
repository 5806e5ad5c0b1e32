package app.blur;

/**
 * Styleable attribute indices for the blur view.
 */
public final class BlurStyleable {
    /**
     * Attribute ids in the order that the BlurView_ offset constants index into.
     */
    public static final int[] BlurView = {
            2130968666
    };
    /**
     * <p>This symbol is the offset where the blurOverlayColor
     * attribute's value can be found in the {@link #BlurView} array.
     */
    public static final int BlurView_blurOverlayColor = 0;
}

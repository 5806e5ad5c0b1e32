package app.ui;

import android.graphics.Bitmap;

/**
 * Where a chosen picture goes, and the form pictures take in the home-screen widget.
 */
public final class PictureTargetHolder {

    /** Largest width or height of a widget picture; larger pictures are scaled down. */
    public static final int MAX_WIDGET_PICTURE_SIZE = 192;

    /** A picture kind, with the prefix of the file it is saved under in the app's files. */
    public enum PictureTarget {
        Background("background_"),
        Profile("profile_");

        private final String filePrefix;

        PictureTarget(String filePrefix) {
            this.filePrefix = filePrefix;
        }

        public String getFilePrefix() {
            return filePrefix;
        }
    }

    private PictureTargetHolder() {
    }

    /**
     * The picture scaled down, keeping its proportions, so neither side exceeds
     * MAX_WIDGET_PICTURE_SIZE (widget pictures travel to the launcher in a parcel of limited
     * size). Smaller pictures and null are returned as they are.
     */
    public static Bitmap getBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int largest = Math.max(width, height);
        if (largest <= MAX_WIDGET_PICTURE_SIZE) {
            return source;
        }
        float scale = (float) MAX_WIDGET_PICTURE_SIZE / largest;
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }
}

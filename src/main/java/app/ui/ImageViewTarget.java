package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Where a loaded image goes: an ImageView held weakly, so a pending load does not keep a closed
 * screen alive. Setting an image after the view is gone does nothing.
 */
public class ImageViewTarget {

    private final WeakReference<ImageView> viewRef;

    public ImageViewTarget(ImageView view) {
        this.viewRef = new WeakReference<>(view);
    }

    public ImageView getView() {
        return viewRef.get();
    }

    public boolean setBitmap(Bitmap bitmap) {
        ImageView view = viewRef.get();
        if (view == null) {
            return false;
        }
        view.setImageBitmap(bitmap);
        return true;
    }

    public boolean setDrawable(Drawable drawable) {
        ImageView view = viewRef.get();
        if (view == null) {
            return false;
        }
        view.setImageDrawable(drawable);
        return true;
    }

    public boolean setResource(int resId) {
        ImageView view = viewRef.get();
        if (view == null) {
            return false;
        }
        view.setImageResource(resId);
        return true;
    }
}

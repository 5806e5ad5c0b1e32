/*
 * Wraps another Drawable and forwards drawing, sizing, state, level, tint and configuration calls
 * to it, so the wrapper can stand wherever a Drawable is expected while the delegate does the real
 * work. The wrapper registers itself as the delegate's callback, so the delegate's invalidation
 * and scheduling requests are raised again on the wrapper and reach whatever callback the wrapper
 * itself has. Tint, hotspot and auto-mirror calls go through DrawableCompat. Most forwarding
 * methods dereference the delegate without a null check, so a delegate must be set before the
 * wrapper is drawn, measured or styled.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class WrappedDrawable extends Drawable implements Drawable.Callback {
    /**
     * The Drawable that actually paints. It is null when the wrapper was built with null or after
     * setDelegate(null).
     */
    private Drawable delegate;

    public WrappedDrawable(Drawable delegate) {
        setDelegate(delegate);
    }

    public Drawable getDelegate() {
        return delegate;
    }

    public void setDelegate(Drawable delegate) {
        // The old delegate is detached first so that, once replaced, it can no longer invalidate
        // or schedule through this wrapper. The new delegate gets bounds and level only on the
        // wrapper's next bounds or level change.
        if (this.delegate != null) {
            this.delegate.setCallback(null);
        }
        this.delegate = delegate;
        if (this.delegate != null) {
            this.delegate.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return delegate.getChangingConfigurations();
    }

    /**
     * For a delegate that picks among children, this returns the chosen child rather than the
     * wrapper.
     */
    @Override
    public Drawable getCurrent() {
        return delegate.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return delegate.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return delegate.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return delegate.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return delegate.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return delegate.getPadding(padding);
    }

    /**
     * setState below forwards straight to the delegate and never updates the wrapper's own state
     * set, so the current state has to be read back from the delegate.
     */
    @Override
    public int[] getState() {
        return delegate.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return delegate.getTransparentRegion();
    }

    /**
     * The delegate's request is turned into invalidateSelf on the wrapper, which passes it to the
     * wrapper's own callback, such as the hosting View. The who argument is ignored.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(delegate);
    }

    @Override
    public boolean isStateful() {
        return delegate.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        delegate.jumpToCurrentState();
    }

    /**
     * Drawable.setBounds on the wrapper calls this method, and copying the rectangle makes the
     * delegate draw into exactly the wrapper's area.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        delegate.setBounds(bounds);
    }

    /**
     * Returning the delegate's answer means the wrapper redraws for a level change only when the
     * delegate reports that its appearance changed.
     */
    @Override
    protected boolean onLevelChange(int level) {
        return delegate.setLevel(level);
    }

    /**
     * Animation frames the delegate schedules are handed to the wrapper's own callback, since the
     * delegate's callback is the wrapper.
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(delegate, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        delegate.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        delegate.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean dither) {
        delegate.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        delegate.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(delegate, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(delegate, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return delegate.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(delegate, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(delegate, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(delegate, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || delegate.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}

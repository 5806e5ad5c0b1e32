/*
 * Renders a blurred snapshot of the part of a root ViewGroup behind this view as the view's own
 * background. A pre-draw listener on the root's ViewTreeObserver calls updateBlur, which draws the
 * root into a bitmap one eighth the size, offset so that the bitmap lines up with this view, and
 * then runs the BlurProcessor over it. draw scales that bitmap back up, paints the overlay colour,
 * and then does the FrameLayout's normal drawing with the children on top. The listener is added
 * once a root is set and the view is attached, and removed on detach or when setupWith is called
 * again; nothing is captured until a processor is also set.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.blur.BlurStyleable;
import blur.BlurProcessor;

/**
 * Container that shows a blurred copy of what lies behind it. Set it up with the root view to
 * capture ({@link #setupWith(ViewGroup)}), a blur algorithm and a radius; before each frame the
 * part of the root behind this view is captured at reduced size, blurred and drawn as this
 * view's background, under its children.
 *
 * The setters return the view itself so that they can be chained.
 *
 * XML attribute (styleable BlurView): blurOverlayColor, a colour drawn over the blurred background.
 */
public class BlurView extends FrameLayout {

    /**
     * The capture bitmap holds one pixel per 8x8 block of this view, so a 1080x300 view uses a
     * 135x38 bitmap.
     */
    private static final float DOWNSCALE = 8f;
    private static final float DEFAULT_RADIUS = 16f;

    private ViewGroup rootView;
    private BlurProcessor blurProcessor;
    private float blurRadius = DEFAULT_RADIUS;
    /**
     * When true, the pre-draw listener captures only while no bitmap exists; onSizeChanged clears
     * the bitmap, so a resize still triggers one new capture.
     */
    private boolean hasFixedTransformationMatrix;
    private boolean blurEnabled = true;

    private Bitmap internalBitmap;
    private Canvas internalCanvas;
    /**
     * Set only while updateBlur draws the root, so that draw skips this view during the capture.
     */
    private boolean capturing;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int overlayColor;
    private final int[] rootLocation = new int[2];
    private final int[] viewLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Returning true lets the pending frame draw in every case.
            if (!hasFixedTransformationMatrix || internalBitmap == null) {
                updateBlur();
            }
            return true;
        }
    };

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        readAttributes(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, BlurStyleable.BlurView);
        try {
            overlayColor = a.getColor(BlurStyleable.BlurView_blurOverlayColor, 0);
        } finally {
            a.recycle();
        }
    }

    public BlurView setOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
        return this;
    }

    public BlurView setupWith(ViewGroup root) {
        detachListener();
        this.rootView = root;
        // If the view is not attached yet, onAttachedToWindow adds the listener later;
        // detachListener above has already removed it from the previous root.
        if (root != null && isAttachedToWindow()) {
            root.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        return this;
    }

    public BlurView setBlurAlgorithm(BlurProcessor processor) {
        // The previous processor is destroyed only when a different one replaces it; setting the
        // same instance again keeps it alive.
        if (this.blurProcessor != null && this.blurProcessor != processor) {
            this.blurProcessor.destroy();
        }
        this.blurProcessor = processor;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    /**
     * When set, the background is captured once and not again on every frame.
     */
    public BlurView setHasFixedTransformationMatrix(boolean fixed) {
        this.hasFixedTransformationMatrix = fixed;
        return this;
    }

    public BlurView setBlurEnabled(boolean enabled) {
        this.blurEnabled = enabled;
        invalidate();
        return this;
    }





    private void updateBlur() {
        // No capture until blur is enabled, a root and a processor are set, and the view has a
        // non-zero size.
        if (!blurEnabled || rootView == null || blurProcessor == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int width = Math.max(1, (int) Math.ceil(getWidth() / DOWNSCALE));
        int height = Math.max(1, (int) Math.ceil(getHeight() / DOWNSCALE));
        // Reallocates only when the scaled size changes; the pixel config comes from the
        // processor.
        if (internalBitmap == null || internalBitmap.getWidth() != width || internalBitmap.getHeight() != height) {
            internalBitmap = Bitmap.createBitmap(width, height, blurProcessor.getConfig());
            internalCanvas = new Canvas(internalBitmap);
        }

        rootView.getLocationOnScreen(rootLocation);
        getLocationOnScreen(viewLocation);
        // This view's offset inside the root in screen pixels; translating by its negative places
        // this view's top-left corner at the bitmap origin.
        int left = viewLocation[0] - rootLocation[0];
        int top = viewLocation[1] - rootLocation[1];

        // Clears the previous capture so that transparent parts of the root do not keep old
        // pixels.
        internalBitmap.eraseColor(0);
        internalCanvas.save();
        // Scaling before translating means the translation is applied in root pixels, so a view
        // 400 px below the root's top still starts at bitmap row 0.
        internalCanvas.scale(1f / DOWNSCALE, 1f / DOWNSCALE);
        internalCanvas.translate(-left, -top);
        capturing = true;
        try {
            // capturing is reset and the canvas restored in finally, even if the root's draw
            // throws.
            rootView.draw(internalCanvas);
        } finally {
            capturing = false;
            internalCanvas.restore();
        }
        // The processor may return a different bitmap, so the canvas is rebuilt around whatever it
        // returns.
        internalBitmap = blurProcessor.blur(internalBitmap, blurRadius);
        internalCanvas = new Canvas(internalBitmap);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            // This view is part of the captured root; it must not draw into its own background.
            return;
        }
        if (blurEnabled && internalBitmap != null) {
            canvas.save();
            // Scales the small bitmap back up by the same factor; the FILTER_BITMAP_FLAG paint
            // smooths the enlargement.
            canvas.scale(DOWNSCALE, DOWNSCALE);
            canvas.drawBitmap(internalBitmap, 0, 0, paint);
            canvas.restore();
            // An overlay colour of 0, fully transparent, is skipped.
            if (overlayColor != 0) {
                canvas.drawColor(overlayColor);
            }
        }
        super.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-adds the listener removed in onDetachedFromWindow, or adds it for a root set before
        // attaching.
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        detachListener();
        super.onDetachedFromWindow();
    }

    private void detachListener() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces the next pre-draw to reallocate and capture again, even with a fixed
        // transformation matrix.
        internalBitmap = null;
    }
}

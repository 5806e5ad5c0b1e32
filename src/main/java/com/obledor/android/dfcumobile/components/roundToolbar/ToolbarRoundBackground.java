package com.obledor.android.dfcumobile.components.roundToolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the collapsible toolbar: a gradient (or the customer's photo, when one is set)
 * whose lower edge is a curve. The curve flattens as the content scrolls up: setYChange adds each
 * scrolled distance, and a very large negative value (the toolbar's reset) brings it back to its
 * full depth.
 */
public class ToolbarRoundBackground extends View {

    private static final int START_COLOR = Color.parseColor("#00599C");
    private static final int END_COLOR = Color.parseColor("#0087C9");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap photo;
    /**
     * How far the curve has been pushed up, in pixels, from 0 (full curve) to the curve depth.
     */
    private float scrolled = 0f;
    private boolean initialized = false;

    public ToolbarRoundBackground(Context context) {
        super(context);
    }

    public ToolbarRoundBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarRoundBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True once the view has been laid out with a size.
     */
    public boolean isInitialized() {
        return initialized;
    }

    public boolean hasPhoto() {
        return photo != null;
    }

    /**
     * The photo drawn behind the toolbar; null goes back to the gradient.
     */
    public void setToolbarBackground(Bitmap background) {
        this.photo = background;
        invalidate();
    }

    /**
     * Moves the curve by the scrolled distance (positive when the content goes up).
     */
    public void setYChange(float yChange) {
        scrolled = Math.max(0f, Math.min(curveDepth(), scrolled + yChange));
        invalidate();
    }

    private float curveDepth() {
        return getHeight() > 0 ? getHeight() / 4f : 0f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initialized = w > 0 && h > 0;
        scrolled = Math.min(scrolled, curveDepth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float depth = curveDepth() - scrolled;
        float edge = height - curveDepth();

        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, edge);
        path.quadTo(width / 2f, edge + 2 * depth, 0, edge);
        path.close();

        if (photo != null) {
            BitmapShader shader = new BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = Math.max(width / (float) photo.getWidth(), height / (float) photo.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        } else {
            paint.setShader(new LinearGradient(0, 0, width, height, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        }
        canvas.drawPath(path, paint);
    }
}

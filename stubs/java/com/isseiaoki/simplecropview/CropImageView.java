/*
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview), which is not served
 * here. An ImageView that shows the bitmap fitted inside it with a crop frame on top. The frame
 * is moved by dragging inside it and resized by dragging a corner (never smaller than the minimum
 * frame size); in CIRCLE mode it stays square and is shown as a circle. getCroppedBitmap returns
 * the part of the bitmap under the frame (a round picture with transparent corners in CIRCLE
 * mode), or the whole bitmap (its centred square for CIRCLE) before the view has been laid out.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Covers only part of SimpleCropView's CropImageView: it cannot rotate the image or animate the
 * frame, and it crops only the bitmap it was given.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Only two crop modes exist here; SimpleCropView also has SQUARE, FIT_IMAGE, fixed ratios such
     * as RATIO_4_3, CIRCLE_SQUARE and CUSTOM.
     */
    public enum CropMode {
        FREE,
        CIRCLE
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_LEFT_TOP = 2;
    private static final int TOUCH_RIGHT_TOP = 3;
    private static final int TOUCH_LEFT_BOTTOM = 4;
    private static final int TOUCH_RIGHT_BOTTOM = 5;

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private float minFrameSizePx;
    private float handleSizePx;

    /** Where the bitmap is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /** The crop frame, in view coordinates. Empty until laid out. */
    private final RectF frameRect = new RectF();

    private int touchArea = TOUCH_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the base ImageView reads attrs here; SimpleCropView's own scv_ layout attributes, such
     * as crop mode, colours and handle size, have no effect.
     */
    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        minFrameSizePx = 50 * density;
        handleSizePx = 24 * density;
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0xBB000000);
        overlayPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode == null ? CropMode.FREE : mode;
        resetFrame();
        invalidate();
    }

    public CropMode getCropMode() {
        return cropMode;
    }

    public void setMinFrameSizeInDp(int minDp) {
        this.minFrameSizePx = minDp * getResources().getDisplayMetrics().density;
        resetFrame();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;
        resetFrame();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /**
     * The part of the bitmap under the crop frame; null when there is no bitmap.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect area = cropAreaInBitmap();
        Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        if (cropMode == CropMode.CIRCLE) {
            return toCircle(cropped);
        }
        return cropped;
    }

    private Rect cropAreaInBitmap() {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        Rect area;
        if (frameRect.isEmpty() || imageRect.isEmpty()) {
            area = new Rect(0, 0, bw, bh);
            if (cropMode == CropMode.CIRCLE) {
                int side = Math.min(bw, bh);
                area = new Rect((bw - side) / 2, (bh - side) / 2, (bw - side) / 2 + side, (bh - side) / 2 + side);
            }
            return area;
        }
        float scale = bw / imageRect.width();
        int left = Math.round((frameRect.left - imageRect.left) * scale);
        int top = Math.round((frameRect.top - imageRect.top) * scale);
        int right = Math.round((frameRect.right - imageRect.left) * scale);
        int bottom = Math.round((frameRect.bottom - imageRect.top) * scale);
        left = clamp(left, 0, bw - 1);
        top = clamp(top, 0, bh - 1);
        right = clamp(right, left + 1, bw);
        bottom = clamp(bottom, top + 1, bh);
        return new Rect(left, top, right, bottom);
    }

    private static Bitmap toCircle(Bitmap square) {
        int w = square.getWidth();
        int h = square.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, w, h), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(square, 0, 0, paint);
        return output;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    /** Fits the bitmap in the view and puts the frame over 80% of it, centred. */
    private void resetFrame() {
        imageRect.setEmpty();
        frameRect.setEmpty();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || vw <= 0 || vh <= 0) {
            return;
        }
        float scale = Math.min((float) vw / bitmap.getWidth(), (float) vh / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        float il = getPaddingLeft() + (vw - iw) / 2f;
        float it = getPaddingTop() + (vh - ih) / 2f;
        imageRect.set(il, it, il + iw, it + ih);

        // The first frame covers 80% of the image here, while SimpleCropView's default initial
        // frame scale of 1.0 puts the frame over the whole image.
        float fw = iw * 0.8f;
        float fh = ih * 0.8f;
        if (cropMode == CropMode.CIRCLE) {
            fw = fh = Math.min(fw, fh);
        }
        float min = Math.min(minFrameSizePx, Math.min(iw, ih));
        fw = Math.max(fw, min);
        fh = Math.max(fh, min);
        frameRect.set(imageRect.centerX() - fw / 2f, imageRect.centerY() - fh / 2f,
                imageRect.centerX() + fw / 2f, imageRect.centerY() + fh / 2f);
    }

    /**
     * Draws only the dimmed overlay and the frame outline; SimpleCropView also draws corner
     * handles and guide lines by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameRect.isEmpty()) {
            return;
        }
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(imageRect, Path.Direction.CW);
        if (cropMode == CropMode.CIRCLE) {
            overlayPath.addOval(frameRect, Path.Direction.CCW);
        } else {
            overlayPath.addRect(frameRect, Path.Direction.CCW);
        }
        canvas.drawPath(overlayPath, overlayPaint);
        if (cropMode == CropMode.CIRCLE) {
            canvas.drawOval(frameRect, framePaint);
        } else {
            canvas.drawRect(frameRect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frameRect.isEmpty() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = findTouchArea(x, y);
                lastX = x;
                lastY = y;
                if (touchArea != TOUCH_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touchArea != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == TOUCH_NONE) {
                    return false;
                }
                applyDrag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = touchArea != TOUCH_NONE;
                touchArea = TOUCH_NONE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return handled;
            default:
                return false;
        }
    }

    private int findTouchArea(float x, float y) {
        if (near(x, y, frameRect.left, frameRect.top)) return TOUCH_LEFT_TOP;
        if (near(x, y, frameRect.right, frameRect.top)) return TOUCH_RIGHT_TOP;
        if (near(x, y, frameRect.left, frameRect.bottom)) return TOUCH_LEFT_BOTTOM;
        if (near(x, y, frameRect.right, frameRect.bottom)) return TOUCH_RIGHT_BOTTOM;
        if (frameRect.contains(x, y)) return TOUCH_MOVE;
        return TOUCH_NONE;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= handleSizePx && Math.abs(y - py) <= handleSizePx;
    }

    private void applyDrag(float dx, float dy) {
        float min = Math.min(minFrameSizePx, Math.min(imageRect.width(), imageRect.height()));
        if (touchArea == TOUCH_MOVE) {
            dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
            dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
            frameRect.offset(dx, dy);
            return;
        }
        if (cropMode == CropMode.CIRCLE) {
            // Keeps the frame square: both sides follow the larger movement.
            float d = Math.abs(dx) > Math.abs(dy) ? dx : dy;
            boolean growsWithPositive = touchArea == TOUCH_RIGHT_BOTTOM
                    || (touchArea == TOUCH_RIGHT_TOP && d == dx) || (touchArea == TOUCH_LEFT_BOTTOM && d == dy);
            float change = growsWithPositive ? d : -d;
            float side = frameRect.width() + change;
            float maxSide = maxSquareSide();
            side = Math.max(min, Math.min(maxSide, side));
            switch (touchArea) {
                case TOUCH_LEFT_TOP:
                    frameRect.left = frameRect.right - side;
                    frameRect.top = frameRect.bottom - side;
                    break;
                case TOUCH_RIGHT_TOP:
                    frameRect.right = frameRect.left + side;
                    frameRect.top = frameRect.bottom - side;
                    break;
                case TOUCH_LEFT_BOTTOM:
                    frameRect.left = frameRect.right - side;
                    frameRect.bottom = frameRect.top + side;
                    break;
                default:
                    frameRect.right = frameRect.left + side;
                    frameRect.bottom = frameRect.top + side;
                    break;
            }
            return;
        }
        switch (touchArea) {
            case TOUCH_LEFT_TOP:
                frameRect.left = Math.max(imageRect.left, Math.min(frameRect.right - min, frameRect.left + dx));
                frameRect.top = Math.max(imageRect.top, Math.min(frameRect.bottom - min, frameRect.top + dy));
                break;
            case TOUCH_RIGHT_TOP:
                frameRect.right = Math.min(imageRect.right, Math.max(frameRect.left + min, frameRect.right + dx));
                frameRect.top = Math.max(imageRect.top, Math.min(frameRect.bottom - min, frameRect.top + dy));
                break;
            case TOUCH_LEFT_BOTTOM:
                frameRect.left = Math.max(imageRect.left, Math.min(frameRect.right - min, frameRect.left + dx));
                frameRect.bottom = Math.min(imageRect.bottom, Math.max(frameRect.top + min, frameRect.bottom + dy));
                break;
            default:
                frameRect.right = Math.min(imageRect.right, Math.max(frameRect.left + min, frameRect.right + dx));
                frameRect.bottom = Math.min(imageRect.bottom, Math.max(frameRect.top + min, frameRect.bottom + dy));
                break;
        }
    }

    /** Largest square side that keeps the frame inside the image from its fixed corner. */
    private float maxSquareSide() {
        switch (touchArea) {
            case TOUCH_LEFT_TOP:
                return Math.min(frameRect.right - imageRect.left, frameRect.bottom - imageRect.top);
            case TOUCH_RIGHT_TOP:
                return Math.min(imageRect.right - frameRect.left, frameRect.bottom - imageRect.top);
            case TOUCH_LEFT_BOTTOM:
                return Math.min(frameRect.right - imageRect.left, imageRect.bottom - frameRect.top);
            default:
                return Math.min(imageRect.right - frameRect.left, imageRect.bottom - frameRect.top);
        }
    }
}

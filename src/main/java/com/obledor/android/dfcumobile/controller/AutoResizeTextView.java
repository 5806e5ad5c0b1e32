/*
 * Keeps a single-line label inside its width by stepping the text size down from the layout size
 * one pixel at a time, until the measured text fits or the minimum is reached. Fitting runs after
 * each layout that changes the bounds, and after each text change once a width exists. It sets the
 * size through the superclass so the maximum stays untouched, while public setTextSize calls
 * replace that maximum.
 */
package com.obledor.android.dfcumobile.controller;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.dfcu.android.dfcumobile.R;

/**
 * Single-line title that shrinks its text size, down to a minimum, until the text fits the view's
 * width. The size given in the layout is the largest size used.
 *
 * XML attributes (styleable AutoResizeTextView): minTextSize (dimension).
 */
public class AutoResizeTextView extends AppCompatTextView {

    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 10f;
    private static final float STEP_PX = 1f;

    private float maxTextSize;
    private float minTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        init(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The size from the layout or style, already applied by the superclass constructor,
        // becomes the upper bound.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoResizeTextView);
            try {
                minTextSize = a.getDimension(R.styleable.AutoResizeTextView_minTextSize, minTextSize);
            } finally {
                a.recycle();
            }
        }
        // A minimum above the maximum is lowered to it, so the text is never made larger than the
        // layout size.
        if (minTextSize > maxTextSize) {
            minTextSize = maxTextSize;
        }
        setSingleLine(true);
    }

    public void setMinTextSize(float minTextSizePx) {
        this.minTextSize = minTextSizePx;
        resizeText();
    }

    /**
     * Fits the current text into the current width. Before the first layout the width is not
     * known yet; the text is fitted again when the view is laid out.
     */
    public void resizeText() {
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        resizeText(available);
    }

    private void resizeText(int availableWidth) {
        CharSequence text = getText();
        if (availableWidth <= 0 || text == null || text.length() == 0) {
            return;
        }
        // Measures with a copy so trial sizes never touch the paint the view draws with.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // E.g. max 20 px, min 10 px, width 240: sizes 20, 19, 18 and so on are tried until the
        // text measures at most 240 px; if it still overflows at 10 it stays at 10.
        while (size > minTextSize && paint.measureText(text, 0, text.length()) > availableWidth) {
            size = Math.max(minTextSize, size - STEP_PX);
            paint.setTextSize(size);
        }
        // Calls the superclass directly, because the override below would make this fitted size
        // the new maximum and the text could never grow back.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resizeText();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getWidth() > 0) {
            resizeText();
        }
    }
}

/*
 * Stand-in for MPAndroidChart's PieChart, which is not served here (MPAndroidChart is on JitPack
 * only). It keeps its data and settings and draws a plain ring: one arc per slice in the data
 * set's colors, the hole in the hole color, the center text and the description. animateXY grows
 * the slices from 0 to their full angle. No legend, value labels or touch handling are drawn.
 * Like the library's chart, it measures 50dp a side unless its parent fixes its size.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Extends View rather than the library's ViewGroup-based chart and draws only slice arcs, the
 * hole, the center text and the description. Entry labels, value labels, the legend, slice space,
 * selection shift and highlights are stored but never drawn, and the rotation and touch flags have
 * no effect because no touch is handled.
 */
public class PieChart extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();

    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    private Highlight[] highlighted;
    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;
    private boolean touchEnabled = true;
    private float holeRadiusPercent = 50f;
    private float phase = 1f;
    private ValueAnimator animator;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setStyle(Paint.Style.FILL);
        holePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    /** Same as setDrawEntryLabels (the older name). */
    public void setDrawSliceText(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /** Hole radius in percent of the chart radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return holeRadiusPercent;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    public void setData(PieData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** Highlights the given slices; null or empty clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        this.highlighted = (highs == null || highs.length == 0) ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // One animator runs for the longer of the two durations and drives a single phase, unlike
        // the library, which animates separate X and Y phases.
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phase = 0f;
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (50f * getResources().getDisplayMetrics().density);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            phase = 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        circleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // With null data this stub still draws the hole, the center text and the description,
        // where the library draws its no-data text instead.
        PieDataSet dataSet = data != null ? data.getDataSet() : null;
        if (dataSet != null) {
            float sum = dataSet.getYValueSum();
            float angle = 270f;
            if (sum > 0f) {
                for (int i = 0; i < dataSet.getEntryCount(); i++) {
                    float sweep = Math.abs(dataSet.getEntryForIndex(i).getValue()) / sum * 360f * phase;
                    if (sweep > 0f) {
                        slicePaint.setColor(dataSet.getColor(i));
                        canvas.drawArc(circleBox, angle, sweep, true, slicePaint);
                    }
                    angle += sweep;
                }
            }
        }

        if (holeRadiusPercent > 0f) {
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, holePaint);
        }
        if (centerText.length() > 0) {
            canvas.drawText(centerText.toString(), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
        if (description != null && description.isEnabled() && description.getText() != null
                && !description.getText().isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}

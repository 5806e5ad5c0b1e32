/*
 * Stand-in for daimajia's swipelayout SwipeLayout: the served library (1.2.0) is built on the old support
 * library, which this androidx app doesn't have. A row whose surface (its last child) slides aside on a
 * horizontal swipe to show the view added for that edge, and slides back on the opposite swipe.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private ShowMode showMode = ShowMode.PullOut;
    private float downX;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public void addDrag(DragEdge edge, View child) {
        if (child == null) {
            dragViews.remove(edge);
        } else {
            dragViews.put(edge, child);
        }
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** Opens towards the edge's view (its width aside), or closes with null. */
    public void open(DragEdge edge) {
        View surface = surface();
        View drag = edge == null ? null : dragViews.get(edge);
        if (surface == null) {
            return;
        }
        float offset = drag == null ? 0 : edge == DragEdge.Right ? -drag.getWidth() : drag.getWidth();
        surface.setTranslationX(offset);
        if (drag != null && showMode == ShowMode.PullOut) {
            drag.setTranslationX(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            View surface = surface();
            boolean open = surface != null && surface.getTranslationX() != 0;
            if (open) {
                open(null);
            } else if (dx < 0) {
                open(DragEdge.Right);
            } else if (dx > 0) {
                open(DragEdge.Left);
            }
            return true;
        }
        return true;
    }
}

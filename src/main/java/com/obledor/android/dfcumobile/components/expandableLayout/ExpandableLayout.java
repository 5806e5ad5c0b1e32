/*
 * Shows or hides a block of content with a height animation. expand measures the content's natural
 * height and animates from 0 to it, and collapse animates from the current height to 0. Both share
 * one animator, so a new request cancels any running one. The expanded flag changes when a request
 * starts, so repeated calls in the same direction are ignored, even mid-animation.
 */
package com.obledor.android.dfcumobile.components.expandableLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A container that shows or hides its content by animating its height between 0 and the height
 * the content needs. It starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {

    private static final long DURATION_MS = 300;

    private boolean expanded = false;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hidden at inflation so the collapsed state takes no space before the first expand.
        if (!expanded) {
            setVisibility(View.GONE);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        // The width is capped at the parent's width (0 when there is no parent) and the height is
        // unconstrained, so the measured height is the full height the content wants.
        int widthSpec = MeasureSpec.makeMeasureSpec(((View) getParent()) != null
                ? ((View) getParent()).getWidth() : 0, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, heightSpec);
        int target = getMeasuredHeight();
        setVisibility(View.VISIBLE);
        animateHeight(0, target, true);
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        animateHeight(getHeight(), 0, false);
    }

    private void animateHeight(int from, int to, final boolean expanding) {
        // Listeners are removed before cancel because cancelling fires onAnimationEnd; otherwise a
        // cancelled collapse would hide the view right after a new expand began.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    params.height = (Integer) animation.getAnimatedValue();
                    setLayoutParams(params);
                }
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    // After expanding, the height returns to WRAP_CONTENT so later content changes
                    // resize the view; e.g. 240 px of content animates from 0 to 240 over 300 ms,
                    // then wraps.
                    params.height = expanding ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
                    setLayoutParams(params);
                }
                if (!expanding) {
                    setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}

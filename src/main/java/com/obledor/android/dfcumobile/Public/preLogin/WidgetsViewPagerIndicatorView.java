/*
 * Draws a row of dots that follows a ViewPager, with the current page's dot shown in the selected
 * drawable. setViewPager reads the pager's adapter once and rebuilds the dots. It then registers a
 * listener of its own that moves the highlight and forwards every event to an optional external
 * listener. When shouldShowFirst is false, page 0 gets no dot and later pages map to the dot one
 * index lower. For example, 4 pages give 3 dots, page 0 hides the row, and page 2 highlights dot
 * 1.
 */
package com.obledor.android.dfcumobile.Public.preLogin;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;

import app.ui.BitmapUtils;

public class WidgetsViewPagerIndicatorView extends LinearLayout {
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * This listener belongs to the caller. It is only called through internalPageListener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Kept so it can be removed before a new listener is registered, or when the pager changes.
     */
    private ViewPager.OnPageChangeListener internalPageListener;
    private LinearLayout indicatorContainer;
    private Context context;

    private int pageCount = 0;

    /**
     * This is a dot index. It equals the page index only when shouldShowFirst is true.
     */
    private int selectedPosition = 0;

    private int dotPadding = 0;

    private boolean shouldShowFirst = true;

    public WidgetsViewPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Because attachToRoot is true, inflate returns this view itself. The dots are therefore
        // added straight to this layout, and removeAllViews also clears whatever the layout file
        // added.
        indicatorContainer = (LinearLayout) ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_widgets_pager_indicator, this, true);
        // Half the gap goes on each side of a dot, so adjacent dots are spaced 5dp apart.
        dotPadding = BitmapUtils.dpToPx(2.5f, context);
    }

    private void updateIndicatorImages(Resources resources) {
        // Assumes the container still holds exactly pageCount ImageView children from the last
        // rebuild.
        for (int i = 0; i < pageCount; i++) {
            if (i == selectedPosition)
                ((ImageView) indicatorContainer.getChildAt(i)).setImageDrawable(resources.getDrawable(R.drawable.widget_pager_indicator_selected));
            else
                ((ImageView) indicatorContainer.getChildAt(i)).setImageDrawable(resources.getDrawable(R.drawable.widget_pager_indicator));
        }
    }

    private void refreshIndicators() {
        // Does nothing until setViewPager has been called.
        if (viewPager != null) {
            Resources resources = context.getResources();

            // When the first page is not shown, it gets no indicator and the rest are shifted by one
            if (shouldShowFirst)
                pageCount = pagerAdapter != null ? pagerAdapter.getCount() : 0;
            else
                pageCount = pagerAdapter != null ? (pagerAdapter.getCount() - 1) : 0;

            // Each refresh rebuilds the dots from scratch. An empty adapter with shouldShowFirst
            // false gives a pageCount of -1, which just skips the loop.
            indicatorContainer.removeAllViews();
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setPadding(dotPadding, 0, dotPadding, 0);
                if (i == selectedPosition)
                    imageView.setImageDrawable(resources.getDrawable(R.drawable.widget_pager_indicator_selected));
                else
                    imageView.setImageDrawable(resources.getDrawable(R.drawable.widget_pager_indicator));

                indicatorContainer.addView(imageView, i);
            }

            if (!shouldShowFirst && selectedPosition == 0)
                indicatorContainer.setVisibility(View.INVISIBLE);
            else
                indicatorContainer.setVisibility(View.VISIBLE);

            // Removing the old listener first matters: without it, every refresh would add another
            // listener and updates would run several times.
            if (internalPageListener != null)
                viewPager.removeOnPageChangeListener(internalPageListener);
            internalPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (pageChangeListener != null)
                        pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageScrollStateChanged(int position) {
                    if (pageChangeListener != null)
                        pageChangeListener.onPageScrollStateChanged(position);
                }

                @Override
                public void onPageSelected(int position) {
                    if (pageChangeListener != null)
                        pageChangeListener.onPageSelected(position);

                    // With the first page shown, the dot index and the page index are the same.
                    if (shouldShowFirst) {
                        selectedPosition = position;
                        indicatorContainer.setVisibility(View.VISIBLE);
                        updateIndicatorImages(resources);
                    } else if (position < 1) {
                        selectedPosition = position;
                        indicatorContainer.setVisibility(View.INVISIBLE);
                    } else {
                        // Shifts the index down by one because page 0 has no dot. Page 3
                        // highlights dot 2.
                        selectedPosition = position - 1;
                        indicatorContainer.setVisibility(View.VISIBLE);
                        updateIndicatorImages(resources);
                    }
                }
            };
            viewPager.addOnPageChangeListener(internalPageListener);
        }
    }

    /**
     * Takes effect at once, because the internal listener reads this field on every event.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Expects a dot index. The value is stored even without a pager, but nothing is drawn until
     * one is set.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        refreshIndicators();
    }

    /**
     * Only stored. The new value applies from the next refresh.
     */
    public void setShouldShowFirst(boolean shouldShowFirst) {
        this.shouldShowFirst = shouldShowFirst;
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null && internalPageListener != null)
            this.viewPager.removeOnPageChangeListener(internalPageListener);
        this.viewPager = viewPager;
        // The adapter is read only here, so the pager needs its adapter before this call. A later
        // change to the page count is not picked up.
        pagerAdapter = viewPager.getAdapter();
        refreshIndicators();
    }

}

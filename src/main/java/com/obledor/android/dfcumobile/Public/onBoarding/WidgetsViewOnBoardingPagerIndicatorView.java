/*
 * Draws a row of dot indicators for a ViewPager and highlights the dot for the current page.
 * setViewPager reads the adapter and calls refreshIndicators, which rebuilds the dots and installs
 * an internal page listener. That listener forwards each event to an optional external listener,
 * then moves the highlight. With shouldShowFirst false, page 0 gets no dot and the row is hidden
 * while it is showing. Each later page n then highlights dot n-1.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;

import app.ui.BitmapUtils;

public class WidgetsViewOnBoardingPagerIndicatorView extends LinearLayout {
    private LinearLayout indicatorContainer;
    private ViewPager viewPager;
    private Context context;
    /**
     * Number of dots drawn: the adapter count, or one less when the first page is excluded.
     */
    private int pageCount = 0;
    /**
     * A dot index, not a pager page. With the first page excluded, page n maps to dot n-1.
     */
    private int selectedPosition = 0;
    private int dotPadding = 0;
    /**
     * Read only by refreshIndicators and the listener it installs, so a change made through the
     * setter takes effect at the next refresh.
     */
    private boolean shouldShowFirst = true;
    /**
     * Optional external listener. It receives every pager event unchanged, before the dots are
     * updated.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private PagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener internalPageChangeListener;

    public WidgetsViewOnBoardingPagerIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        indicatorContainer = (LinearLayout) inflater.inflate(R.layout.item_widgets_pager_indicator, this, true);

        // Puts 10 dp of padding on each side of every dot, converted to pixels for this display.
        dotPadding = BitmapUtils.dpToPx(Float.parseFloat("10"), context);
    }

    /**
     * Does nothing until a ViewPager is set. Otherwise it redraws all dots and replaces the
     * internal listener. The old listener is removed first, so page events are never handled
     * twice.
     */
    private void refreshIndicators() {
        if (viewPager != null) {
            Resources resources = context.getResources();
            // With 4 pages and shouldShowFirst false, 3 dots are drawn. An empty adapter gives -1,
            // and then the loop draws nothing.
            if (shouldShowFirst)
                pageCount = pagerAdapter != null ? pagerAdapter.getCount() : 0;
            else
                pageCount = pagerAdapter != null ? pagerAdapter.getCount() - 1 : 0;
            indicatorContainer.removeAllViews();
            // Change indicators
            for (int i = 0; i < pageCount; i++) {
                ImageView indicator = new ImageView(context);
                indicator.setPadding(dotPadding, 0, dotPadding, 0);
                if (i == selectedPosition)
                    indicator.setImageDrawable(resources.getDrawable(R.drawable.widget_pager_indicator_selected_blue));
                else
                    indicator.setImageDrawable(resources.getDrawable(R.drawable.widget_pager_indicator));
                indicatorContainer.addView(indicator, i);
            }
            // INVISIBLE keeps the row's space in the layout, so content does not shift when page 0
            // is shown.
            if (!shouldShowFirst && selectedPosition == 0)
                indicatorContainer.setVisibility(INVISIBLE);
            else
                indicatorContainer.setVisibility(VISIBLE);

            // Add listener
            if (internalPageChangeListener != null)
                viewPager.removeOnPageChangeListener(internalPageChangeListener);
            internalPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                    if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageScrollStateChanged(final int position) {
                    if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(position);
                }

                @Override
                public void onPageSelected(final int position) {
                    // The external listener gets the raw page position, not the dot index.
                    if (pageChangeListener != null) pageChangeListener.onPageSelected(position);

                    // Change indicators
                    if (shouldShowFirst) {
                        selectedPosition = position;
                        indicatorContainer.setVisibility(VISIBLE);
                        applyIndicatorImages(resources);
                    } else {
                        // Hide indicators on the first page
                        if (position < 1) {
                            selectedPosition = position;
                            indicatorContainer.setVisibility(INVISIBLE);
                        } else {
                            // For example, with 4 pages and the first excluded, selecting page 2
                            // highlights dot 1 of 3.
                            selectedPosition = position - 1;
                            indicatorContainer.setVisibility(VISIBLE);
                            applyIndicatorImages(resources);
                        }
                    }
                }
            };
            viewPager.addOnPageChangeListener(internalPageChangeListener);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Takes a dot index, then redraws every dot and rebuilds the pager listener.
     */
    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
        refreshIndicators();
    }

    public void setShouldShowFirst(final boolean shouldShowFirst) {
        this.shouldShowFirst = shouldShowFirst;
    }

    /**
     * Detaches the internal listener from the previous pager. The adapter is read only here, so
     * swapping adapters later needs another call to this method.
     */
    public void setViewPager(final ViewPager viewPager) {
        if (this.viewPager != null && internalPageChangeListener != null)
            this.viewPager.removeOnPageChangeListener(internalPageChangeListener);
        this.viewPager = viewPager;
        this.pagerAdapter = viewPager.getAdapter();
        refreshIndicators();
    }

    /**
     * Swaps drawables on the existing dots only. It relies on refreshIndicators having added
     * exactly pageCount ImageView children.
     */
    private void applyIndicatorImages(final Resources resources) {
        for (int i = 0; i < pageCount; i++) {
            if (i == selectedPosition)
                ((ImageView) indicatorContainer.getChildAt(i)).setImageDrawable(resources.getDrawable(R.drawable.widget_pager_indicator_selected_blue));
            else
                ((ImageView) indicatorContainer.getChildAt(i)).setImageDrawable(resources.getDrawable(R.drawable.widget_pager_indicator));
        }
    }
}

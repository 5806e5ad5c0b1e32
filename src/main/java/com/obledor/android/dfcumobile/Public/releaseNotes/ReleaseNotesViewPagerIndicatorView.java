/*
 * Draws a row of page dots for a ViewPager and keeps them in step with swipes, toggling two
 * outside views, firstIndicator and lastIndicator, at the ends. setupWithViewPager stores the
 * pager, its adapter, the two views and a controller. refreshIndicators then rebuilds the dots and
 * installs one internal listener, which forwards each event to an optional external listener
 * before updating the dots. shouldShowFirst changes how many dots exist, and askToUpdate and
 * shouldShowFirst change how a page maps to a dot. The dot count is recomputed only on refresh, so
 * set these flags before setupWithViewPager or setSelectedPosition.
 */
package com.obledor.android.dfcumobile.Public.releaseNotes;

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

import releasenotes.ReleaseNotesPageAdapter;

import app.ui.BitmapUtils;

public class ReleaseNotesViewPagerIndicatorView extends LinearLayout {

    private Context context;
    /**
     * Number of dots currently built. updateImages expects indicatorLayout to have this many
     * ImageView children.
     */
    private int count = 0;

    public ReleaseNotesViewPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private LinearLayout indicatorLayout, firstIndicator, lastIndicator;
    private int selectedPosition = 0;
    private int padding = 0;

    private boolean shouldShowFirst = true;
    private ReleaseNotesPageAdapter controller;

    private void init(Context context) {
        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so indicatorLayout is this
        // LinearLayout and the inflated children are later cleared by refreshIndicators.
        indicatorLayout = (LinearLayout) inflater.inflate(R.layout.item_widgets_pager_indicator, this, true);
        // Horizontal gap on each side of a dot: 2.5 passed through BitmapUtils.dpToPx for the
        // current screen.
        padding = BitmapUtils.dpToPx(Float.parseFloat("2.5"), context);
    }


    private void updateImages(Resources res) {
        for (int i = 0; i < count; i++) {
            if (i == selectedPosition) {
                ImageView small = (ImageView) indicatorLayout.getChildAt(i);
                small.setImageDrawable(
                        res.getDrawable(R.drawable.release_notes_pager_indicator_selected));
            } else {
                ImageView small = (ImageView) indicatorLayout.getChildAt(i);
                small.setImageDrawable(
                        res.getDrawable(R.drawable.release_notes_pager_indicator));
            }
        }
    }

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.OnPageChangeListener internalPageListener;

    private void refreshIndicators() {
        // Does nothing until setupWithViewPager has supplied a pager.
        if (viewPager != null) {
            Resources res = context.getResources();
            // With the first page hidden there is one dot fewer than pages, so 4 pages give 3
            // dots. A missing adapter gives 0 dots. An empty adapter gives -1, which the loop
            // below treats as no dots.
            if (shouldShowFirst)
                count = pagerAdapter != null ? pagerAdapter.getCount() : 0;
            else
                count = pagerAdapter != null ? pagerAdapter.getCount() - 1 : 0;
            indicatorLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setPadding(padding, 0, padding, 0);
                if (i == selectedPosition) {
                    imageView.setImageDrawable(res
                            .getDrawable(R.drawable.release_notes_pager_indicator_selected));
                } else {
                    imageView
                            .setImageDrawable(res.getDrawable(R.drawable.release_notes_pager_indicator));
                }
                indicatorLayout.addView(imageView, i);
            }
            // In hidden-first mode, position 0 is the page without a dot, so the whole row is
            // hidden there.
            if (!shouldShowFirst && selectedPosition == 0) {
                indicatorLayout.setVisibility(View.INVISIBLE);
            } else {
                indicatorLayout.setVisibility(View.VISIBLE);
            }
            // Pushes the current askToUpdate flag to the controller, which must be non-null, so
            // this method needs setupWithViewPager to have run first.
            controller.setAskToUpdate(askToUpdate);
            if (internalPageListener != null) {
                // Drops the listener from a previous refresh, so repeated calls such as
                // setSelectedPosition leave exactly one internal listener on the pager.
                viewPager.removeOnPageChangeListener(internalPageListener);
            }
            internalPageListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageScrollStateChanged(state);
                    }

                }

                @Override
                public void onPageSelected(int pos) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(pos);
                    }

                    // askToUpdate takes priority: it shows lastIndicator and marks the dot at pos
                    // without the first-page shift.
                    if (askToUpdate) {
                        firstIndicator.setVisibility(View.INVISIBLE);
                        lastIndicator.setVisibility(View.VISIBLE);
                        selectedPosition = pos;
                        updateImages(res);
                    } else if (shouldShowFirst) {
                        selectedPosition = pos;
                        indicatorLayout.setVisibility(View.VISIBLE);
                        updateImages(res);
                        // On the last page the end views swap. With 5 dots, pos 4 shows
                        // firstIndicator and hides lastIndicator.
                        if (pos == count - 1) {
                            firstIndicator.setVisibility(View.VISIBLE);
                            lastIndicator.setVisibility(View.INVISIBLE);
                        } else {
                            firstIndicator.setVisibility(View.INVISIBLE);
                            lastIndicator.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The first page has no dot when it is hidden, so dots are shifted by one
                        if (pos < 1) {
                            selectedPosition = pos;
                            indicatorLayout.setVisibility(View.INVISIBLE);
                        } else {
                            // For example, page 3 selects dot 2.
                            pos = pos - 1;
                            selectedPosition = pos;
                            indicatorLayout.setVisibility(View.VISIBLE);
                            updateImages(res);
                        }
                    }

                }

            };
            viewPager.addOnPageChangeListener(internalPageListener);
        }
    }

    /**
     * The adapter is read from the pager at this moment, so the pager must already have its
     * adapter. A later adapter is only picked up by calling this again.
     */
    public void setupWithViewPager(ViewPager viewPager, LinearLayout firstIcon, LinearLayout lastIndicator, ReleaseNotesPageAdapter controller) {
        this.viewPager = viewPager;
        this.pagerAdapter = viewPager.getAdapter();
        this.firstIndicator = firstIcon;
        this.lastIndicator = lastIndicator;
        this.controller = controller;
        refreshIndicators();
    }

    private boolean askToUpdate = false;
    /**
     * Read live by the page listener, but it reaches the controller only on the next
     * refreshIndicators.
     */
    public void setAskToUpdate(boolean askToUpdate){
        this.askToUpdate = askToUpdate;
    }



    /**
     * Stored and read on each event, so it can be set before or after setupWithViewPager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        refreshIndicators();
    }



    /**
     * Only stored. The dot count follows it after the next refresh, while page selection reads it
     * at once.
     */
    public void setShouldShowFirst(boolean flag) {
        this.shouldShowFirst = flag;
    }

}

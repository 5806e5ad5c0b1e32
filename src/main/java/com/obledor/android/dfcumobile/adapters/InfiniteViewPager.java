/*
 * ViewPager that, for an InfiniteAdapter, maps real item indexes onto positions offset by 100
 * times the real count. getCurrentItem reduces the pager position modulo the real count, and
 * setAdapter starts at real item 0.
 */
package com.obledor.android.dfcumobile.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getOffsetAmount() {
        // An empty adapter gets no offset, and setCurrentItem and getCurrentItem then pass values
        // through unchanged.
        if (getAdapter().getCount() == 0)
            return 0;
        else if (getAdapter() instanceof InfiniteAdapter)
                return (100 * ((InfiniteAdapter) getAdapter()).getRealCount());
            else
                return 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getAdapter().getCount() == 0)
            super.setCurrentItem(item, smoothScroll);
        else
            super.setCurrentItem(getOffsetAmount() + item
                    % getAdapter().getCount(), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        if (getAdapter().getCount() == 0)
            return super.getCurrentItem();
        else {
            // With a real count of 3 the offset is 300. setCurrentItem(1) moves to 301 when the
            // adapter reports more than 1 item, and 301 % 3 gives back 1.
            final int currentItem = super.getCurrentItem();
            if (getAdapter() instanceof InfiniteAdapter) {

                return currentItem % ((InfiniteAdapter) getAdapter()).getRealCount();
            }
            return super.getCurrentItem();
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item,  false);
    }
}

package com.booking.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/**
 * A ViewPager that follows the layout direction: in a right-to-left layout the first page is at
 * the right and swiping left goes back. Positions given to and returned by this pager are always
 * the adapter's own positions.
 */
public class RtlViewPager extends ViewPager {

    /** The wrappers handed to the pager for the listeners added, so that they can be removed. */
    private final HashMap<OnPageChangeListener, ReversingListener> listeners = new HashMap<>();

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private int count() {
        PagerAdapter adapter = super.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Converts between adapter positions and the pager's internal (reversed in RTL) positions. */
    private int convert(int position) {
        int count = count();
        return isRtl() && count > 0 ? count - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter == null ? null : new ReversingAdapter(adapter));
        if (adapter != null && isRtl()) {
            super.setCurrentItem(convert(0), false);
        }
    }

    /** The adapter given to setAdapter. */
    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof ReversingAdapter ? ((ReversingAdapter) adapter).delegate : adapter;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(convert(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(convert(item), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        return convert(super.getCurrentItem());
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        ReversingListener reversing = new ReversingListener(listener);
        listeners.put(listener, reversing);
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        ReversingListener reversing = listeners.remove(listener);
        super.removeOnPageChangeListener(reversing != null ? reversing : listener);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new ReversingListener(listener));
    }

    /** Hands the wrapped listener the adapter's positions instead of the pager's internal ones. */
    private final class ReversingListener implements OnPageChangeListener {

        final OnPageChangeListener delegate;

        ReversingListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (isRtl() && positionOffset > 0) {
                // between internal pages position and position + 1: the adapter's pages
                // convert(position + 1) and the one after it, the offset counted from the former
                delegate.onPageScrolled(convert(position + 1), 1 - positionOffset,
                        Math.round(positionOffsetPixels * (1 - positionOffset) / positionOffset));
            } else {
                delegate.onPageScrolled(convert(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            delegate.onPageSelected(convert(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            delegate.onPageScrollStateChanged(state);
        }
    }

    /** Shows the delegate's pages in reverse order when the layout is right-to-left. */
    private final class ReversingAdapter extends PagerAdapter {

        final PagerAdapter delegate;

        ReversingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            // Changes announced by the wrapped adapter reach the pager through this one.
            delegate.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    ReversingAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        private int map(int position) {
            int count = delegate.getCount();
            return isRtl() && count > 0 ? count - 1 - position : position;
        }

        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            return delegate.instantiateItem(container, map(position));
        }

        @Override
        public void destroyItem(android.view.ViewGroup container, int position, Object object) {
            delegate.destroyItem(container, map(position), object);
        }

        @Override
        public void setPrimaryItem(android.view.ViewGroup container, int position, Object object) {
            delegate.setPrimaryItem(container, map(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(android.view.ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(android.view.ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = delegate.getItemPosition(object);
            return position < 0 ? position : map(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(map(position));
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(map(position));
        }
    }
}

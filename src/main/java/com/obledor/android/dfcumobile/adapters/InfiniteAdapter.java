/*
 * Wraps another pager adapter so it can be scrolled endlessly. getCount multiplies the wrapped
 * count by LOOPS, and every position-based call is reduced modulo the wrapped count before it
 * reaches the wrapped adapter. Observer registration and view matching pass straight through, so
 * the wrapped adapter keeps its observers and page objects. A wrapped adapter with no pages gives
 * zero pages here.
 */
package com.obledor.android.dfcumobile.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Makes a pager loop: it reports a very large page count and maps every page to the wrapped
 * adapter's page {@code position % getRealCount()}. Used with {@link InfiniteViewPager}, which
 * starts in the middle of the range and maps its current item back to the real page.
 */
public class InfiniteAdapter extends PagerAdapter {

    /**
     * Number of times the real pages repeat; with 5 real pages the pager sees 1000.
     */
    private static final int LOOPS = 200;

    private final PagerAdapter adapter;

    public InfiniteAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public PagerAdapter getRealAdapter() {
        return adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    /**
     * Maps a pager position to the wrapped adapter's index, e.g. 503 with 5 real pages gives 3;
     * with no pages it returns 0 instead of dividing by zero.
     */
    private int realPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        return count == 0 ? 0 : count * LOOPS;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Several pager positions share one real index, so with few real pages (two, say, with
        // neighbours loaded) the wrapped adapter can be asked for the same index more than once at
        // a time.
        return adapter.instantiateItem(container, realPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, realPosition(position), object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, realPosition(position), object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(realPosition(position));
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(realPosition(position));
    }

    @Override
    public void notifyDataSetChanged() {
        // The wrapped adapter's observers, which registerDataSetObserver below puts there, are
        // notified first, then the base class's own notification runs.
        adapter.notifyDataSetChanged();
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}

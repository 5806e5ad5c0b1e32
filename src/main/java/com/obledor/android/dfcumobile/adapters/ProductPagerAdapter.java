/*
 * Passes every PagerAdapter call, including state saving and observer registration, unchanged to
 * the wrapped adapter, so the slider sees exactly the wrapped adapter's pages, titles, widths and
 * saved state. Nothing is cached here: counts and positions are read from the wrapped adapter on
 * each call, so changes there show after notifyDataSetChanged.
 */
package com.obledor.android.dfcumobile.adapters;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter of the product slider. It hands every call to the wrapped adapter, one page per
 * product in list order, so a pager position is also the product's index.
 */
public class ProductPagerAdapter extends PagerAdapter {

    private final PagerAdapter adapter;

    public ProductPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public PagerAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position, object);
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
        adapter.setPrimaryItem(container, position, object);
    }

    /**
     * The wrapped adapter decides whether an existing page object stays or is rebuilt after a data
     * change; positions need no translation because they match one to one.
     */
    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(position);
    }

    /**
     * Saving and restoring are both delegated, so the wrapped adapter reads back the state it
     * wrote itself.
     */
    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    /**
     * Notifies the wrapped adapter's observers first, then runs the base class's own notification.
     */
    @Override
    public void notifyDataSetChanged() {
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

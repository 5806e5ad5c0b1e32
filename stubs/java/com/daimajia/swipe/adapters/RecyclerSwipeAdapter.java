/*
 * Stand-in for daimajia's swipelayout RecyclerSwipeAdapter: the served library (1.2.0) is built on the
 * old support RecyclerView, which this androidx app doesn't have. A RecyclerView adapter whose rows say
 * which SwipeLayout they hold.
 */
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getSwipeLayoutResourceId(int position);
}

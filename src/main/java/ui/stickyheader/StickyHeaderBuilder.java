/*
 * Collects a RecyclerView, its adapter and a header adapter, then build wires them into a
 * HeaderCache and a StickyHeaderDecoration that observes the adapter's changes. When a header
 * click listener is set, build also adds a touch listener to the RecyclerView. setRecyclerView,
 * setAdapter and setHeaderAdapter must run before build, since build uses all three.
 */
package ui.stickyheader;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderBuilder {
    private RecyclerView recyclerView;
    private StickyHeaderAdapter headerAdapter;
    private RecyclerView.Adapter adapter;
    /**
     * Sticky by default, so the top visible item gets its group's header pinned to the top edge.
     */
    private boolean sticky = true;
    private boolean headerOnTop;
    private HeaderPosition headerPosition = HeaderPosition.OverItems;
    private OnHeaderClickListener listener;

    public StickyHeaderDecoration build() {
        HeaderCache provider = new HeaderCache(recyclerView, headerAdapter, sticky);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(provider, headerOnTop, headerPosition);
        decoration.registerObserver(adapter);
        if (listener != null) {
            StickyHeaderTouchListener touchListener = new StickyHeaderTouchListener(recyclerView, provider);
            touchListener.setOnHeaderClickListener(listener);
            recyclerView.addOnItemTouchListener(touchListener);
        }

        return decoration;
    }

    public StickyHeaderBuilder setAdapter(RecyclerView.Adapter adapter) {
        // Stable ids are required because HeaderCache keys header heights and removed items' flags
        // by item id.
        if (!adapter.hasStableIds()) {
            throw new IllegalArgumentException("Adapter must have stable ids");
        }
        this.adapter = adapter;
        return this;
    }

    public StickyHeaderBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyHeaderBuilder setSticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }

    public StickyHeaderBuilder setHeaderAdapter(StickyHeaderAdapter headerAdapter) {
        // Passes headerOnTop as false, so the decoration reserves space above each group's first
        // item.
        return setHeaderAdapterAndOrientation(headerAdapter, false);
    }

    public StickyHeaderBuilder setHeaderAdapterAndOrientation(StickyHeaderAdapter headerAdapter, boolean headerOnTop) {
        this.headerAdapter = headerAdapter;
        this.headerOnTop = headerOnTop;
        return this;
    }

}

/*
 * Draws group headers for a RecyclerView as an item decoration, using HeaderCache for group
 * starts, header views and heights. getItemOffsets reserves each header's height above a group's
 * first item unless headers sit on top. onDraw or onDrawOver paints the headers under or over the
 * items, depending on the chosen position. The inner observer forwards adapter changes to the
 * cache, so registerObserver must be called for the cache to stay current.
 */
package ui.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final HeaderCache headerCache;
    private final HeaderDataObserver observer;
    private boolean headerOnTop;
    private HeaderPosition position;

    public StickyHeaderDecoration(HeaderCache provider, boolean headerOnTop, HeaderPosition headerPosition) {
        this.headerOnTop = headerOnTop;
        this.position = headerPosition;
        this.headerCache = provider;
        observer = new HeaderDataObserver();
    }

    private void drawHeaders(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Float lastDrawnHeaderLocation = null;
        int childCount = parent.getChildCount();

        RecyclerView.LayoutManager lm = parent.getLayoutManager();

        // Walks the children from the last laid out to the first, so each header already drawn
        // lies below the one being placed and can push it upward.
        for (int layoutPos = childCount - 1; layoutPos >= 0; layoutPos--) {
            View child = parent.getChildAt(layoutPos);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            final RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);

            if (!lp.isItemRemoved() && !lp.isViewInvalid()) {
                final float translationY = ViewCompat.getTranslationY(child);
                // When sticky, the first child gets its group's header even when it is mid-group,
                // which keeps a header pinned at the top.
                if ((layoutPos == 0 && headerCache.isSticky()) || headerCache.isGroupStart(holder)) {
                    View headerView = headerCache.getHeaderView(holder);
                    // Headers that are not VISIBLE are not drawn and do not update
                    // lastDrawnHeaderLocation.
                    if (headerView.getVisibility() != View.VISIBLE) {
                        continue;
                    }
                    int headerHeight = headerCache.getHeaderHeight(holder);
                    float headerTopY = getChildTranslation(child, lm) + translationY;
                    // Push the header up when the next group's header reaches it
                    if (headerCache.isSticky() && lastDrawnHeaderLocation != null
                            && lastDrawnHeaderLocation < headerTopY + headerHeight) {
                        // Example: a header top of 0 and a height of 40, with the next header
                        // drawn at 30, gives a top of -10, sliding the header partly off screen.
                        headerTopY = lastDrawnHeaderLocation - headerHeight;
                    }

                    c.save();
                    c.translate(0, headerTopY);
                    headerView.draw(c);
                    c.restore();

                    lastDrawnHeaderLocation = headerTopY;
                }
            }
        }
    }

    private float getChildTranslation(View child, RecyclerView.LayoutManager lm) {
        // When sticky, a child scrolled above the top edge still has its header drawn at 0,
        // pinning it there; otherwise the header follows the child's decorated top.
        if (headerCache.isSticky() && lm.getDecoratedTop(child) < 0) {
            return 0;
        }
        return lm.getDecoratedTop(child);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

        boolean groupStart;
        // A removed item's adapter position is gone, so its group-start flag comes from the flags
        // saved when it was removed.
        if (lp.isItemRemoved()) {
            groupStart = headerCache.isGroupStartCached(holder);
        } else {
            groupStart = headerCache.isGroupStart(holder);
        }

        // With headers on top no space is reserved, so the header covers the start of the item.
        if (!headerOnTop && groupStart)
            outRect.set(0, headerCache.getHeaderHeight(holder), 0, 0);
        else
            outRect.set(0, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (position == HeaderPosition.UnderItems)
            drawHeaders(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (position == HeaderPosition.OverItems)
            drawHeaders(c, parent, state);
    }

    public void registerObserver(RecyclerView.Adapter adapter) {
        adapter.registerAdapterDataObserver(observer);
    }

    private class HeaderDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            headerCache.clearCache();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            headerCache.onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            headerCache.onItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            headerCache.onItemRangeMoved(fromPosition, toPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            headerCache.onItemRangeRemoved(positionStart, itemCount);
        }
    }
}

package ui.stickyheader;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a drawn group header into an OnHeaderClickListener call. The headers are not
 * children of the list, so the tap is matched against the places StickyHeaderDecoration draws
 * them: above the first item of each group, and pinned to the top for the first visible item
 * when the headers are sticky.
 */
public class StickyHeaderTouchListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final HeaderCache headerCache;
    private final GestureDetector tapDetector;
    private OnHeaderClickListener onHeaderClickListener;

    public StickyHeaderTouchListener(RecyclerView recyclerView, HeaderCache headerCache) {
        this.recyclerView = recyclerView;
        this.headerCache = headerCache;
        this.tapDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.onHeaderClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        if (onHeaderClickListener == null) {
            return false;
        }
        // Only a completed tap on a header is consumed; scrolls and taps on items pass through.
        return tapDetector.onTouchEvent(event);
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Adapter position of the item whose header is drawn under (x, y), or NO_POSITION.
     */
    private int findHeaderPositionUnder(float x, float y) {
        Float nextHeaderTop = null;
        // Last to first, as the decoration draws them, so a header pushed up by the next group's
        // header is found where it is drawn.
        for (int layoutPos = recyclerView.getChildCount() - 1; layoutPos >= 0; layoutPos--) {
            View child = recyclerView.getChildAt(layoutPos);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean pinned = layoutPos == 0 && headerCache.isSticky();
            if (!pinned && !headerCache.isGroupStart(holder)) {
                continue;
            }
            View header = headerCache.getHeaderView(holder);
            if (header == null || header.getVisibility() != View.VISIBLE) {
                continue;
            }
            int headerHeight = headerCache.getHeaderHeight(holder);
            float headerTop = child.getTop() - headerHeight + child.getTranslationY();
            if (headerCache.isSticky() && headerTop < 0) {
                headerTop = 0;
            }
            if (headerCache.isSticky() && nextHeaderTop != null && nextHeaderTop < headerTop + headerHeight) {
                headerTop = nextHeaderTop - headerHeight;
            }
            if (y >= headerTop && y < headerTop + headerHeight
                    && x >= child.getLeft() && x < child.getLeft() + header.getWidth()) {
                return holder.getAdapterPosition();
            }
            nextHeaderTop = headerTop;
        }
        return RecyclerView.NO_POSITION;
    }

    private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            int position = findHeaderPositionUnder(event.getX(), event.getY());
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            View header = holder != null ? headerCache.getHeaderView(holder) : null;
            onHeaderClickListener.onHeaderClick(header, headerCache.getHeaderId(position));
            recyclerView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
            if (header != null) {
                header.onTouchEvent(event);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return findHeaderPositionUnder(event.getX(), event.getY()) != RecyclerView.NO_POSITION;
        }
    }
}

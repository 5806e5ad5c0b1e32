/*
 * Answers the sticky header decoration's questions about which items start a header group, what
 * header view each group uses and how tall it is, caching each answer. Header ids come from the
 * StickyHeaderAdapter. A header view is built once per header id until the next data change, while
 * heights and saved flags are kept per item id, which is why the adapter needs stable ids. The
 * adapter's change callbacks must reach the onItemRange methods, so that positional flags near
 * each change are reset and later recomputed lazily by isGroupStart.
 */
package ui.stickyheader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class HeaderCache {
    private final RecyclerView recyclerView;
    private final StickyHeaderAdapter provider;
    /**
     * Maps a header id to its built and measured header view; every data change clears it, so
     * headers are rebuilt with fresh data.
     */
    private final HashMap<Long, View> headerViews;
    /**
     * Group-start flags of removed items, by item id; only onItemRangeRemoved fills it, and
     * clearCache empties it.
     */
    private final HashMap<Long, Boolean> headerFlags;
    /**
     * Indexed by adapter position: true when that item starts a group, false when it does not, and
     * null when unknown and due to be recomputed.
     */
    private final ArrayList<Boolean> headerPositions;
    /**
     * Header height by item id; clearCache leaves it as it is, so a height once measured for an
     * item id is reused.
     */
    private final HashMap<Long, Integer> headerHeights;
    private boolean sticky;

    public HeaderCache(RecyclerView recyclerView, StickyHeaderAdapter provider, boolean sticky) {
        this.recyclerView = recyclerView;
        this.provider = provider;
        this.sticky = sticky;
        headerViews = new HashMap<>();
        headerFlags = new HashMap<>();
        headerPositions = new ArrayList<>();
        headerHeights = new HashMap<>();
    }

    private void measureAndLayout(View view) {
        // Width is pinned to the RecyclerView's and height left unspecified, so the header takes
        // its natural height at full width; laying it out at the origin lets the decoration place
        // it by translating the canvas.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public void clearCache() {
        headerViews.clear();
        headerPositions.clear();
        headerFlags.clear();
    }

    public int getHeaderHeight(RecyclerView.ViewHolder itemViewHolder) {
        // The first request for an item id measures its header, counting a GONE header as 0 high;
        // later calls return the stored height.
        if (!headerHeights.containsKey(itemViewHolder.getItemId())) {
            View header = getHeaderView(itemViewHolder);
            int height;
            if (header.getVisibility() == View.GONE) {
                height = 0;
            } else {
                height = header.getMeasuredHeight();
            }
            headerHeights.put(itemViewHolder.getItemId(), height);
        }

        return headerHeights.get(itemViewHolder.getItemId());
    }

    public long getHeaderId(int position) {
        return provider.getHeaderId(position);
    }

    public View getHeaderView(RecyclerView.ViewHolder itemViewHolder) {
        int rawPosition = itemViewHolder.getPosition();
        int adapterPosition = recyclerView.getChildAdapterPosition(itemViewHolder.itemView);
        if (adapterPosition == RecyclerView.NO_POSITION)
            return null;
        long headerId = provider.getHeaderId(adapterPosition);
        // One header view per header id: the first item seen in a group binds it with its own
        // position, and every item of that group then shares the view.
        if (!headerViews.containsKey(headerId)) {
            RecyclerView.ViewHolder headerHolder = provider.onCreateHeaderViewHolder(recyclerView);
            provider.onBindHeaderViewHolder(headerHolder, adapterPosition);
            measureAndLayout(headerHolder.itemView);
            headerViews.put(headerId, headerHolder.itemView);
        }
        return headerViews.get(headerId);
    }

    // An item starts a group when its header id differs from the one of the previous item
    public boolean isGroupStart(RecyclerView.ViewHolder viewHolder) {
        int rawPosition = viewHolder.getPosition();
        int adapterPosition = recyclerView.getChildAdapterPosition(viewHolder.itemView);

        // Pads the list with nulls up to adapterPosition; for example, size 2 and position 5 add
        // nulls at 2, 3 and 4, and the add below then puts the flag at 5.
        if (headerPositions.size() < adapterPosition) {
            for (int i = headerPositions.size(); i < adapterPosition; i++) {
                headerPositions.add(null);
            }
        }

        // The flag is computed only when absent or null and is then reused; header ids 7, 7, 9 at
        // positions 0 to 2 give true, false, true.
        if (headerPositions.size() <= adapterPosition) {
            headerPositions.add(adapterPosition,
                    (adapterPosition == 0 || provider.getHeaderId(adapterPosition) != provider.getHeaderId(adapterPosition - 1))
            );
        } else if (headerPositions.get(adapterPosition) == null) {
            headerPositions.set(adapterPosition,
                    (adapterPosition == 0 || provider.getHeaderId(adapterPosition) != provider.getHeaderId(adapterPosition - 1))
            );
        }
        return headerPositions.get(adapterPosition);
    }

    public boolean isSticky() {
        return sticky;
    }

    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Changed data may change header content, so all header views are dropped and rebuilt on
        // the next draw.
        headerViews.clear();
        if (positionStart + itemCount >= headerPositions.size()) {
            for (int i = headerPositions.size(); i < positionStart + itemCount; i++) {
                if (i >= headerPositions.size()) {
                    headerPositions.add(null);
                }
            }
        }

        for (int i = 0; i < itemCount; i++) {
            headerPositions.set(i + positionStart, null);
        }
        // Recomputes the flag of the item just before the range against the one before it.
        // Example: for positionStart 3 and itemCount 2, flags 3 and 4 become null, flag 2 compares
        // ids 2 and 1, and flag 5 compares ids 5 and 4.
        if (positionStart > 0) {
            long after = provider.getHeaderId(positionStart - 1);
            headerPositions.set(positionStart - 1, positionStart == 1 || after != provider.getHeaderId(positionStart - 2));
        }
        // The first item after the range is recomputed only if the list holds an entry for it.
        if (positionStart + itemCount < headerPositions.size()) {
            long after = provider.getHeaderId(positionStart + itemCount);
            headerPositions.set(positionStart + itemCount, provider.getHeaderId(positionStart + itemCount - 1) != after);
        }
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
        headerViews.clear();
        // Nulls are inserted only if the list already reaches past positionStart; a shorter list
        // is padded later by isGroupStart.
        if (headerPositions.size() > positionStart) {
            for (int i = 0; i < itemCount; i++) {
                headerPositions.add(positionStart, null);
            }
        }
        // The item now just after the inserted block has a new predecessor, so its flag is reset;
        // inserting 2 at 4 nulls 4 and 5 and resets the old item 4, now at 6.
        if (headerPositions.size() > positionStart + itemCount) {
            headerPositions.set(positionStart + itemCount, null);
        }
    }

    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        headerViews.clear();

        // Pads the list through the higher of the two positions, then recomputes the flags around
        // both ends from the header ids as they stand after the move.
        int start = Math.min(fromPosition, toPosition);
        int end = Math.max(fromPosition, toPosition);
        for (int i = start; i <= end; i++) {
            if (i >= headerPositions.size()) {
                headerPositions.add(null);
            }
        }

        if (fromPosition < toPosition) {
            // Position 0 is set to start a group; otherwise the item now at fromPosition is
            // compared with the items before and after it.
            if (fromPosition == 0) {
                headerPositions.set(0, true);
            } else {
                long beforeMoveFrom = provider.getHeaderId(fromPosition);
                long afterMoveFrom = provider.getHeaderId(fromPosition - 1);

                long beforeMoveFrom1 = provider.getHeaderId(fromPosition + 1);
                headerPositions.set(fromPosition, beforeMoveFrom != afterMoveFrom);
                headerPositions.set(fromPosition + 1, beforeMoveFrom != beforeMoveFrom1);
            }

            long beforeMoveTo = provider.getHeaderId(toPosition);
            long afterMoveTo = provider.getHeaderId(toPosition - 1);
            headerPositions.set(toPosition, beforeMoveTo != afterMoveTo);
            if (toPosition < headerPositions.size() - 1) {
                long afterMoveTo1 = provider.getHeaderId(toPosition + 1);
                headerPositions.set(toPosition + 1, beforeMoveTo != afterMoveTo1);
            }
        } else if (fromPosition > toPosition) {

            if (toPosition == 0) {
                headerPositions.set(0, true);
                headerPositions.set(1, provider.getHeaderId(0) != provider.getHeaderId(1));
            } else {
                long beforeMoveTo = provider.getHeaderId(toPosition);
                long afterMoveTo = provider.getHeaderId(toPosition - 1);
                long beforeMoveTo1 = provider.getHeaderId(toPosition + 1);
                headerPositions.set(toPosition, beforeMoveTo != afterMoveTo);
                headerPositions.set(toPosition + 1, beforeMoveTo != beforeMoveTo1);
            }

            long beforeMoveFrom = provider.getHeaderId(fromPosition);
            long afterMoveFrom = provider.getHeaderId(fromPosition - 1);
            headerPositions.set(fromPosition, beforeMoveFrom != afterMoveFrom);
            if (fromPosition < headerPositions.size() - 1) {
                long afterMoveFrom1 = provider.getHeaderId(fromPosition + 1);
                headerPositions.set(fromPosition + 1, beforeMoveFrom != afterMoveFrom1);
            }
        } else {
            if (fromPosition == 0) {
                headerPositions.set(0, true);
            } else {
                long beforeMoveFrom = provider.getHeaderId(fromPosition);
                long afterMoveFrom = provider.getHeaderId(fromPosition - 1);
                headerPositions.set(fromPosition, beforeMoveFrom != afterMoveFrom);

                if (fromPosition < headerPositions.size() - 1) {
                    long afterMoveFrom1 = provider.getHeaderId(fromPosition + 1);
                    headerPositions.set(fromPosition + 1, beforeMoveFrom != afterMoveFrom1);
                }
            }
        }
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
        headerViews.clear();
        // When items follow the removed range, the first of them gets a new predecessor, so its
        // flag is reset before the removed entries are dropped and it shifts to positionStart.
        if (headerPositions.size() > positionStart + itemCount) {
            // Keep the flags of the removed items, keyed by item id, for their remaining layout passes
            for (int i = 0; i < itemCount; i++) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(positionStart + i);
                if (holder != null && headerPositions.get(positionStart + i) != null) {
                    headerFlags.put(holder.getItemId(), headerPositions.get(positionStart + i));
                }
            }
            headerPositions.set(positionStart + itemCount, null);
            for (int i = 0; i < itemCount; i++) {
                headerPositions.remove(positionStart);
            }
        } else if (headerPositions.size() > positionStart) {
            // When the range reaches the end of the list, the entries from positionStart on are
            // cut off.
            headerPositions.subList(positionStart, headerPositions.size()).clear();
        }
    }

    public boolean isGroupStartCached(RecyclerView.ViewHolder holder) {
        // An item with no saved flag is computed straight from the header ids without touching
        // headerPositions; an item with no adapter position counts as not starting a group.
        if (!headerFlags.containsKey(holder.getItemId())) {
            int rawPosition = holder.getPosition();
            int adapterPosition = recyclerView.getChildAdapterPosition(holder.itemView);
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return false;
            }
            return (adapterPosition == 0 || provider.getHeaderId(adapterPosition) != provider.getHeaderId(adapterPosition - 1)
            );
        }
        return headerFlags.get(holder.getItemId());
    }
}

/*
 * Keeps group rows and the child rows of expanded groups in one flat list that RecyclerView reads
 * by position, with each group held as an ExpandableWrapper and its children placed right after
 * it. A tap on a group row comes back through SelectionListener: selecting inserts the children
 * and deselecting removes them, each with a notify call and the optional ExpandCollapseListener.
 * The public collapse methods find the group in items and collapse it through the attached
 * RecyclerViews, without calling the listener.
 */
package expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.viewholder.PlainViewHolder;
import app.viewholder.SelectableViewHolder;
import model.ExpandableGroup;
import model.ExpandableWrapper;

/**
 * Adapter for an expandable {@link RecyclerView}.
 * <p>Group rows and the child rows of expanded groups are interleaved in one flat list.</p>
 */
public abstract class ExpandableAdapter<PVH extends SelectableViewHolder, CVH extends PlainViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SelectableViewHolder.SelectionListener {
    /**
     * The groups given at construction; after flattening, only collapseAll reads them.
     */
    private List<? extends ExpandableGroup> groups;
    /**
     * Flat rows in display order: an ExpandableWrapper per group, followed by that group's
     * children while it is expanded. Any change here needs the matching notify call, as in
     * expandGroupItems and collapseGroupItems.
     */
    protected List<Object> items;
    /**
     * RecyclerViews this adapter is attached to, kept by onAttachedToRecyclerView and
     * onDetachedFromRecyclerView so collapseInViews can reach their holders.
     */
    private List<RecyclerView> recyclerViews;
    private ExpandCollapseListener listener;

    public ExpandableAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.items = ExpandableItemsHelper.flattenItems(groups);
        recyclerViews = new ArrayList<>();
    }

    /**
     * Clears the selected state of the group's holder in each attached view, then collapses the
     * group without the listener. Only the first pass removes rows, since collapseGroupItems skips
     * a collapsed group; with no view attached, nothing is collapsed.
     */
    private void collapseInViews(ExpandableWrapper item, int pos) {
        for (RecyclerView recyclerView : recyclerViews) {
            SelectableViewHolder holder = (SelectableViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            if (holder != null && holder.isSelected()) {
                holder.setSelected(false);
                holder.onSelectionChanged(true);
            }
            //fire the update action
            collapseGroupItems(item, pos, false);
        }
    }

    /**
     * Removes the group's children from the rows right after position and marks it collapsed; a
     * group already collapsed is left as it is.
     */
    private void collapseGroupItems(ExpandableWrapper item, int position, boolean invokeListener) {
        if (item.isExpanded()) {
            item.setExpanded(false);
            List<Object> groupItems = item.getItems();
            if (groupItems != null) {
                int totalItems = groupItems.size();
                // Removing from the last child back keeps each index valid: a group at 2 with 3
                // children removes rows 5, 4, then 3.
                for (int i = totalItems - 1; i >= 0; i--) {
                    items.remove(position + i + 1);
                }
                notifyItemRangeRemoved(position + 1, totalItems);
            }
            if (invokeListener && listener != null) {
                // The listener gets the group's index among groups, not its flat row: subtracting
                // the child rows above turns the flat position into the group index.
                int count = countChildrenBefore(position);
                int groupPos = position - count;
                listener.onGroupCollapsed(groupPos);
            }
        }
    }

    /**
     * Inserts the group's children in order into the rows after position and marks it expanded; an
     * already expanded group is left unchanged.
     */
    private void expandGroupItems(ExpandableWrapper item, int position, boolean invokeListener) {
        if (!item.isExpanded()) {
            item.setExpanded(true);
            List<Object> groupItems = item.getItems();
            if (groupItems != null) {
                int totalItems = groupItems.size();
                for (int i = 0; i < totalItems; i++) {
                    items.add(position + i + 1, groupItems.get(i));
                }
                notifyItemRangeInserted(position + 1, totalItems);
            }
            if (invokeListener && listener != null) {
                int count = countChildrenBefore(position);
                int groupPos = position - count;
                listener.onGroupExpanded(groupPos);
            }
        }
    }

    // Counts the child rows placed before the given flat position
    private int countChildrenBefore(int end) {
        if (end==0)
            return 0;

        // Example: rows [G0, a, b, G1] with end 3 give 2, so G1 at row 3 maps to group 1; the row
        // at end itself is not counted.
        int count = 0;
        int i = 0;
        while (i < end) {
            if (!(getItem(i) instanceof ExpandableWrapper)) {
                count++;
            }
            i++;
        }
        return count;
    }

    /**
     * Returns the first wrapper whose group equals the given one, or null if none is in items.
     */
    private ExpandableWrapper findGroupItem(ExpandableGroup expandableGroup) {
        int totalItems = items.size();
        for (int i = 0; i < totalItems; i++) {
            Object object = items.get(i);
            if (object instanceof ExpandableWrapper) {
                ExpandableWrapper wrapper = (ExpandableWrapper) object;
                if (wrapper.getGroup().equals(expandableGroup)) {
                    return wrapper;
                }
            }
        }
        return null;
    }

    /**
     * Returns the flat row of the group with this zero-based index among group rows, or -1 when
     * there are not that many groups; with rows [G0, a, G1], index 1 gives 2.
     */
    private int findGroupPosition(int groupIndex) {
        int counter = 0;
        int totalItems = items.size();
        for (int i = 0; i < totalItems; i++) {
            Object object = items.get(i);
            if (object instanceof ExpandableWrapper) {
                counter++;
                if (counter > groupIndex)
                    return i;
            }
        }
        return -1;
    }

    public void collapseAll() {
        for (ExpandableGroup group : groups) {
            collapseGroup(group);
        }
    }

    /**
     * An index out of range gives -1, getItem returns null for it, and nothing happens.
     */
    public void collapseGroupAt(int groupIndex) {
        int pos = findGroupPosition(groupIndex);
        final Object item = getItem(pos);
        if (item instanceof ExpandableWrapper) {
            collapseInViews((ExpandableWrapper) item, pos);
        }
    }

    /**
     * A group not in items gives null, indexOf then returns -1 and the method returns early.
     */
    public void collapseGroup(ExpandableGroup expandableGroup) {
        final ExpandableWrapper group = findGroupItem(expandableGroup);
        final int pos = items.indexOf(group);
        if (pos == -1)
            return;
        collapseInViews(group, pos);
    }

    public abstract PVH createGroupViewHolder(ViewGroup parent);

    public abstract CVH createChildViewHolder(ViewGroup parent);

    public abstract void bindGroupViewHolder(PVH holder, int flatPosition, ExpandableGroup group);

    public abstract void bindChildViewHolder(CVH holder, int flatPosition, Object child);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = getItem(position);
        if (item instanceof ExpandableWrapper) {
            return 0;
        } else if (item == null) {
            throw new IllegalStateException("Null object added");
        } else {
            return 1;
        }
    }

    protected Object getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerViews.add(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = getItem(position);
        if (item instanceof ExpandableWrapper) {
            SelectableViewHolder groupViewHolder = (SelectableViewHolder) holder;
            if (groupViewHolder.isSelectable()) {
                groupViewHolder.bindClickListener();
            }
            final ExpandableWrapper group = (ExpandableWrapper) item;
            groupViewHolder.setSelected(group.isExpanded());
            bindGroupViewHolder((PVH) groupViewHolder, position, group.getGroup());
        } else if (item != null) {
            bindChildViewHolder((CVH) holder, position, item);
        } else {
            throw new IllegalStateException("Incorrect ViewHolder found");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final PVH holder = createGroupViewHolder(parent);
            // Listening to each group holder routes its selection changes to onItemSelected and
            // onItemDeselected.
            holder.setListener(this);
            return holder;
        } else if (viewType == 1) {
            return createChildViewHolder(parent);
        } else {
            throw new IllegalStateException("Incorrect ViewType found");
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerViews.remove(recyclerView);
    }

    public void setExpandListener(ExpandCollapseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(int position) {
        Object object = getItem(position);
        if (object instanceof ExpandableWrapper) {
            expandGroupItems((ExpandableWrapper) object, position, true);
        }
    }

    @Override
    public void onItemDeselected(int position) {
        Object object = getItem(position);
        if (object instanceof ExpandableWrapper) {
            collapseGroupItems((ExpandableWrapper) object, position, true);
        }
    }

    public interface ExpandCollapseListener {
        void onGroupCollapsed(int position);

        void onGroupExpanded(int position);
    }
}

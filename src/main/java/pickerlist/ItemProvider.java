package pickerlist;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import picker.PickerItem;

/**
 * Adapter for the list shown by the selection picker. Subclasses create and bind the row views;
 * this class keeps the items, their selection flags and reports row clicks to an
 * {@link ItemSelectionListener}.
 *
 * It is Serializable so that a picker can hand it to its dialog through the arguments bundle;
 * the context and the listener are not part of the serialized state.
 */
public abstract class ItemProvider<T extends PickerItem>
        extends RecyclerView.Adapter<ItemProvider.SelectableViewHolder> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Receives the clicked row, its adapter position and the item bound to it.
     */
    public interface ItemSelectionListener<T> {
        void onItemClick(View clickedView, int position, T item);
    }

    /**
     * Row holder that caches the child views looked up through {@link #findView(int)}.
     */
    public static class SelectableViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public SelectableViewHolder(View itemView) {
            super(itemView);
        }

        public View findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                }
            }
            return view;
        }
    }

    private transient Context context;
    private transient ItemSelectionListener<T> listener;
    private ArrayList<T> items = new ArrayList<>();

    public ItemProvider(Context context, ItemSelectionListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    public ItemProvider(Context context, ItemSelectionListener<T> listener, List<T> items) {
        this(context, listener);
        setItems(items);
    }

    protected abstract View createView(Context context, ViewGroup parent, int viewType);

    protected abstract void bindView(T item, SelectableViewHolder vh);

    public Context getContext() {
        return context;
    }

    public void setListener(ItemSelectionListener<T> listener) {
        this.listener = listener;
    }

    public ItemSelectionListener<T> getListener() {
        return listener;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    /**
     * Shows {@code newItems}. An ArrayList is kept as it is (not copied), so the caller's later
     * changes to it show after notifyDataSetChanged.
     */
    public void setItems(List<T> newItems) {
        if (newItems instanceof ArrayList) {
            items = (ArrayList<T>) newItems;
        } else {
            items = newItems != null ? new ArrayList<>(newItems) : new ArrayList<T>();
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public ArrayList<T> getSelectedItems() {
        ArrayList<T> selected = new ArrayList<>();
        for (T item : items) {
            if (item.selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void selectItem(T item) {
        item.selected = true;
    }

    public void deselectItem(T item) {
        item.selected = false;
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = context != null ? context : parent.getContext();
        return new SelectableViewHolder(createView(ctx, parent, viewType));
    }

    @Override
    public void onBindViewHolder(final SelectableViewHolder holder, int position) {
        final T item = items.get(position);
        bindView(item, holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, adapterPosition, items.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.scheduled.ScheduledItem;
import com.obledor.android.dfcumobile.Private.transfers.scheduledOrders.ScheduledOrdersFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model2.SchedulingStatus;

/**
 * Rows of the scheduled orders list. Later pages are appended, so a row position is the index of
 * the order in the screen's own list. A tap remembers the row as the selected one and tells the
 * screen, which reads {@link #getSelectedPosition()}.
 *
 * The row layout shows the operation reference in its first text view and the status (the word
 * for its SchedulingStatus code) in the second one.
 */
public class ScheduledOrdersAdapter extends RecyclerView.Adapter<ScheduledOrdersAdapter.ScheduledOrderViewHolder> {

    private final int layoutResId;
    private final List<ScheduledItem> items = new ArrayList<>();
    private final ScheduledOrdersFragment fragment;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ScheduledOrdersAdapter(int layoutResId, List<ScheduledItem> items, ScheduledOrdersFragment fragment) {
        this.layoutResId = layoutResId;
        if (items != null) {
            this.items.addAll(items);
        }
        this.fragment = fragment;
    }

    /**
     * Appends a further page of orders.
     */
    public void updateItems(ScheduledItem[] newItems) {
        if (newItems == null || newItems.length == 0) {
            return;
        }
        int start = items.size();
        items.addAll(Arrays.asList(newItems));
        notifyItemRangeInserted(start, newItems.length);
    }

    public void clearItems() {
        items.clear();
        selectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ScheduledOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new ScheduledOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScheduledOrderViewHolder holder, int position) {
        ScheduledItem item = items.get(position);
        if (holder.reference != null) {
            holder.reference.setText(item.getOperationReference());
        }
        if (holder.status != null) {
            holder.status.setText(statusText(holder.status, item.getStatus()));
        }
        holder.itemView.setSelected(position == selectedPosition);
    }

    public class ScheduledOrderViewHolder extends RecyclerView.ViewHolder {
        final TextView reference;
        final TextView status;

        ScheduledOrderViewHolder(View itemView) {
            super(itemView);
            List<TextView> texts = new ArrayList<>();
            collectTextViews(itemView, texts);
            reference = texts.size() > 0 ? texts.get(0) : null;
            status = texts.size() > 1 ? texts.get(1) : null;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int previous = selectedPosition;
                    selectedPosition = position;
                    if (previous != RecyclerView.NO_POSITION) {
                        notifyItemChanged(previous);
                    }
                    notifyItemChanged(position);
                    if (fragment != null) {
                        fragment.onItemSelected();
                    }
                }
            });
        }
    }

    /** The word a person reads for the order's SchedulingStatus code; any other code as it comes. */
    private static String statusText(View view, String status) {
        if (String.valueOf(SchedulingStatus.SCHEDULED.getCode()).equals(status)) {
            return view.getResources().getString(R.string.general_status_active);
        }
        if (String.valueOf(SchedulingStatus.DELETED.getCode()).equals(status)) {
            return view.getResources().getString(R.string.general_status_canceled);
        }
        return status;
    }

    private static void collectTextViews(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTextViews(group.getChildAt(i), out);
            }
        }
    }
}

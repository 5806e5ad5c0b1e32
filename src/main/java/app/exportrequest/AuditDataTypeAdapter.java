/*
 * Shows a list of AuditDataType entries as rows, each with a description and an on/off switch, and
 * keeps its own record of which rows are selected. The constructor wraps every entry in an Item
 * that starts unselected. The switch listener and selectAll both write to these Item flags, and an
 * OnItemCheckedListener is told about each toggle. getSelectedItems and isAllSelected work out the
 * current choice from the same flags.
 */
package app.exportrequest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.exportData.AuditDataType;

import java.util.ArrayList;
import java.util.List;

public class AuditDataTypeAdapter extends RecyclerView.Adapter<AuditDataTypeAdapter.ViewHolder> {
    private List<Item> items;
    private OnItemCheckedListener itemListener;

    /**
     * categories must not be null, because iterating it would throw; the order of the list becomes
     * the row order.
     */
    public AuditDataTypeAdapter(OnItemCheckedListener listener, List<AuditDataType> categories) {
        this.items = new ArrayList<>();
        for (AuditDataType data : categories) {
            items.add(new Item(data));
        }
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Rebinding every visible row after the flags change calls setChecked, so itemListener may be
     * called once for each visible row whose switch changes state.
     */
    public void selectAll(boolean selected) {
        for (Item item : items) {
            item.selected = selected;
        }
        notifyDataSetChanged();
    }

    /**
     * @return All items that are enabled
     */
    public List<AuditDataType> getSelectedItems() {
        // Builds a new list in row order each time it is called, so changing the result does not
        // change the adapter.
        List<AuditDataType> selectedItems = new ArrayList<>();
        for (Item item : items) {
            if (item.selected) {
                selectedItems.add(item.data);
            }
        }
        return selectedItems;
    }

    /**
     * This is true only while every item's selection state is set, including rows that were never
     * bound.
     */
    public boolean isAllSelected() {
        // For example, with 3 items and 3 selected, 3 == 3 gives true. An adapter with no items
        // also gives true, because 0 == 0.
        return getItemCount() == getSelectedItems().size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Item item = items.get(position);
        if (item != null) {
            holder.description.setText(item.data.getDescription());
            // setChecked fires the toggle listener if the recycled switch held the other state. So
            // binding can call itemListener.
            holder.toggle.setChecked(item.selected);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_export_data_request_data_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView description;
        SwitchCompat toggle;

        public ViewHolder(View itemView) {
            super(itemView);
            description = (TextView) itemView.findViewById(R.id.option_description_tv);
            toggle = (SwitchCompat) itemView.findViewById(R.id.is_to_export_sc);
            // The listener is attached only if itemListener was non-null when the holder was
            // built. Without it, tapping a switch does not change item.selected, and only
            // selectAll changes the flags.
            if (itemListener != null) {

                toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        int pos = getAdapterPosition();
                        // A holder that is not bound to a row, for example during a pending
                        // layout, has no position. Returning here avoids items.get(-1).
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The flag is updated before the listener runs, so a listener that calls
                        // getSelectedItems or isAllSelected already sees the new state.
                        items.get(pos).selected = checked;
                        itemListener.onItemChecked(pos, checked);
                    }
                });
            }

        }
    }

    private class Item {
        AuditDataType data;
        boolean selected;

        Item(AuditDataType data) {
            this.data = data;
            this.selected = false;
        }
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int pos, boolean checked);
    }
}

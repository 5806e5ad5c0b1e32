/*
 * Shows a list of label and value pairs in a RecyclerView, one inflated row per ObjectDetailValue.
 * At bind time the adapter optionally shows a divider on every Nth row, then copies the pair's
 * text and value into the row's two TextViews. The list is typed as Object, but every element must
 * be an ObjectDetailValue.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.util.ArrayList;

public class KeyValueAdapter extends RecyclerView.Adapter<KeyValueAdapter.KeyValueViewHolder> {
    private int layoutResId;
    private ArrayList <Object> items;
    private boolean showDividers = false;
    /**
     * Spacing between rows that get a divider; it must be non-zero whenever showDividers is true,
     * because it is used as a modulus.
     */
    private final int dividerInterval;

    public KeyValueAdapter(int layoutResId, ArrayList <Object> items, boolean showDividers, int dividerInterval) {
        this.layoutResId = layoutResId;
        this.items = items;
        this.showDividers = showDividers;
        this.dividerInterval = dividerInterval;
    }

    @Override
    public KeyValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new KeyValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KeyValueViewHolder holder, int position) {

        // A non-ObjectDetailValue element throws ClassCastException here.
        final ObjectDetailValue currentKeyValueObj = (ObjectDetailValue) items.get(position);

        // With dividerInterval 3, rows 0, 3, 6 show a divider. When showDividers is false, the
        // short-circuit skips the modulo, so an interval of 0 is then harmless.
        if (showDividers && position % dividerInterval == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            // Recycled holders may still show a divider from an earlier row, so it is hidden
            // explicitly.
            holder.divider.setVisibility(View.GONE);
        }

        holder.keyView.setText(currentKeyValueObj.getText());
        holder.valueView.setText(currentKeyValueObj.getValue());
    }

    public class KeyValueViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainLayout;
        TextView keyView;
        TextView valueView;
        View divider;

        public KeyValueViewHolder(View itemView) {
            super(itemView);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.key_value_adapter_main_layout_ll);
            keyView = (TextView) itemView.findViewById(R.id.key_tv);
            valueView = (TextView) itemView.findViewById(R.id.value_tv);
            divider = itemView.findViewById(R.id.detail_divider);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


}

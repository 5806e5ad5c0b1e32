/*
 * Shows menu actions as icon-and-label rows built from ActionIconLabelObj items, with each row's
 * click going straight to the listener that its item carries. The useLightText flag, fixed at
 * construction, switches every label to the text_light color.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.objects.ActionIconLabelObj;

import java.util.ArrayList;

public class MenuOperationsAdapter extends RecyclerView.Adapter<MenuOperationsAdapter.MenuViewHolder> {
    private final Context context;
    private final ArrayList<ActionIconLabelObj> items;
    private boolean useLightText = false;
    /**
     * Holds the row view from the most recent onCreateViewHolder call; each call overwrites it.
     */
    private View menuView;

    public MenuOperationsAdapter(Context context, ArrayList<ActionIconLabelObj> items, boolean useLightText) {
        this.context = context;
        this.items = items;
        this.useLightText = useLightText;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        ActionIconLabelObj item = items.get(position);

        holder.iconView.setImageResource(item.getIcon());
        holder.labelTextView.setText(item.getLabel());
        // When the flag is false no color is set here, so labels keep the color the
        // adapter_menu_operations layout gives them.
        if (useLightText) {
            holder.labelTextView.setTextColor(this.context.getResources().getColor(R.color.text_light));
        }
        // Set on every bind, so a recycled row carries the listener of the item it now shows; a
        // null listener leaves the row with no click handler.
        holder.itemView.setOnClickListener(item.getListener());
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        menuView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_menu_operations, parent, false);
        MenuViewHolder holder = new MenuViewHolder(menuView, useLightText);

        return holder;
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView labelTextView;
        ImageView iconView;

        public MenuViewHolder(View view, boolean useLightText) {
            super(view);
            // Label and icon are found through the favourite_* view ids inside
            // adapter_menu_operations.
            this.labelTextView = (TextView) view.findViewById(R.id.favourite_description_tv);
            this.iconView = (ImageView) view.findViewById(R.id.favourite_thumbnail_iv);

        }
    }
}

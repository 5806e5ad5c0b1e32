/*
 * Shows a reorderable list of pre-login widgets, each row giving the name and numeric id, and
 * reports row clicks and drag moves to a PreLoginWidgetListener. The drag helper changes the
 * backing list through onItemMove and onItemDismiss, and a touch on a row's sort handle starts a
 * drag only while the static editEnabled flag, set by setSortMode, is true. Switching sort mode on
 * saves the current order in originalItems and makes sortedItems, a separate copy, the list that
 * is shown and reordered. Both flags are static and shared by every instance.
 */
package widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

import app.util.Logger;

import itemtouch.ItemTouchAdapter;
import itemtouch.ItemTouchViewHolder;
import itemtouch.DragStartListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreLoginWidgetListAdapter extends RecyclerView.Adapter<PreLoginWidgetListAdapter.PreLoginWidgetViewHolder> implements ItemTouchAdapter
{

    private List<PreLoginWidgets> items = new ArrayList<>();

    private final DragStartListener dragStarter;
    private PreLoginWidgetListener listener;

    public static class PreLoginWidgetViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder, View.OnClickListener //Interface to use for clicks on items
    {
        /**
         * Holds the position from the last bind; notifyItemMoved does not rebind, so after a drag
         * it can be out of date.
         */
        public int position; //Current position for this view holder

        final TextView nameView;
        final TextView idView;
        final ImageView sortButton;
        final LinearLayout sortLayout;

        final ImageView arrowView;
        final LinearLayout arrowLayout;

        private PreLoginWidgetListener listener; //Interface to use for clicks

        PreLoginWidgetViewHolder(View itemView, PreLoginWidgetListener listener) //Click listener
        {
            super(itemView);
            itemView.setOnClickListener(this); //Set listener on view as a whole
            this.listener = listener; //Store listener

            nameView = itemView.findViewById(R.id.product_name);
            idView = itemView.findViewById(R.id.product_id);

            sortButton = itemView.findViewById(R.id.widget_settings_sort_button);
            sortLayout = itemView.findViewById(R.id.widget_settings_sort_ll);

            arrowView = itemView.findViewById(R.id.arrow);
            arrowView.setOnClickListener(this);

            arrowLayout = itemView.findViewById(R.id.widget_name_details_arrow_ll);
            arrowLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) //When an item is clicked
        {
            if (listener != null) //No action if listener is null
            {
                try //Try to get id of clicked item
                {
                    // The id shown in idView, not the row position, is parsed and passed on, e.g.
                    // an id text of "42" calls onItemClick(view, 42); text that is not an integer
                    // throws NumberFormatException, which is caught and logged so no click is
                    // reported.
                    final int accountId = Integer.parseInt(idView.getText().toString());
                    listener.onItemClick(view, accountId);
                }
                catch (Exception ex) //In case of error
                {
                    Logger.logWarning("ProdWidgetListAdapter", ex.toString()); //Log exception
                }
            }
        }

        @Override
        public void onItemSelected()
        {
        }

        @Override
        public void onItemClear()
        {
        }

    }

    public interface PreLoginWidgetListener //Interface to use when implementing clickable list of items
    {
        void onItemClick(View view, int position); //Method implementing click
        void onItemMoved(int from, int to); //Method implementing item move
    }


    /**
     * Order of items as it was at construction or when sort mode was last switched on.
     */
    private ArrayList<PreLoginWidgets> originalItems = new ArrayList<>();
    /**
     * Copy filled by snapshotItems that becomes the backing list in sort mode.
     */
    private ArrayList<PreLoginWidgets> sortedItems = new ArrayList<>();

    public PreLoginWidgetListAdapter(Context context, DragStartListener dragStartListener, List<PreLoginWidgets> widgets, PreLoginWidgetListener listener)
    {
        dragStarter = dragStartListener;
        items = widgets;
        originalItems = new ArrayList<>(items);
        this.listener = listener;
        // editEnabled is static, so a new adapter turns sort mode off for every instance.
        editEnabled = false;
        snapshotItems();
    }

    private void updateArrowState(PreLoginWidgetViewHolder holder, int position)
    {
        // Both branches enable the arrow at full opacity, so the first row is treated like all
        // others.
        if (position > 0)
        {
            holder.arrowLayout.setEnabled(true);
            holder.arrowLayout.setAlpha(1f);
        }
        else
        {
            holder.arrowLayout.setEnabled(true);
            holder.arrowLayout.setAlpha(1f);
        }
    }

    private void snapshotItems()
    {
        // A new list is made when sortedItems already has entries, so when items already points at
        // it the addAll reads from the old list instead of appending the list to itself and
        // doubling every entry.
        if(sortedItems.size() > 0)
            sortedItems = new ArrayList<>();
        sortedItems.addAll(items);
    }

    @Override
    public void onItemDismiss(int position)
    {
        items.remove(position);
        itemRemoved = true; //Enable editing
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(final int fromPosition, final int toPosition)
    {
        // Swaps the entries at the two positions, so [A, B, C] moved from 2 to 1 becomes [A, C,
        // B]; notifyItemMoved animates the change without rebinding rows.
        Collections.swap(items,fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);

        if(listener != null)
            listener.onItemMoved(fromPosition, toPosition);

        return true;
    }

    private static boolean itemRemoved; //Setting used to enable edit
    private static boolean editEnabled;

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public List<PreLoginWidgets> getItems()
    {
        // Returns the live backing list, which is sortedItems once sort mode has been switched on.
        return items;
    }

    @Override
    public void onBindViewHolder(final PreLoginWidgetViewHolder holder, int position)
    {
        PreLoginWidgets model = items.get(position);

        updateArrowState(holder,position);

        holder.position = position;

        holder.nameView.setText(model.getName());
        // getId is stored as text here; onClick parses this text back to an int.
        holder.idView.setText(model.getId().toString());

        //Sorting layout listener
        holder.sortLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                final int action = event.getActionMasked(); //Get action performed

                //Enable edit mode
                if(editEnabled && action == MotionEvent.ACTION_DOWN) //Enable only on touch action down
                {
                    // Runs only on the first finger down while sort mode is on, so move and up
                    // events do not start a drag.
                    dragStarter.onStartDrag(holder); //Start drag
                    itemRemoved = true;
                }

                // Returning false leaves the event unconsumed for the row's other handlers.
                return false;
            }
        });
    }

    @Override
    public PreLoginWidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_widget_account_item, parent, false);

        return new PreLoginWidgetViewHolder(view, listener);
    }

    public void setEditEnabled(boolean edit)
    {
        itemRemoved = edit;
    }

    public void setSortMode(boolean editEnabled)
    {
        // The parameter shadows the static field, so this.editEnabled is needed to set the field.
        this.editEnabled = editEnabled;
        if(editEnabled)
        {
            // Saves the order before sorting, then copies it into sortedItems and shows that copy,
            // so drags leave originalItems unchanged.
            originalItems = new ArrayList<>(items);
            snapshotItems();
            items = sortedItems;
        }

        // Rebinds every row; switching sort mode off leaves items pointing at the sorted copy with
        // its current order.
        notifyDataSetChanged();
    }
}

/*
 * Shows a reorderable list of favourites, each row giving the name and id, and reports row clicks
 * and drag moves to a FavouriteWidgetListener. The drag helper changes the backing list through
 * onItemMove and onItemDismiss, while a touch on a row's sort handle asks the DragStartListener to
 * begin a drag, but only while sort mode is on. Turning sort mode on copies the current items into
 * originalItems and makes that copy the backing list, so later moves reorder the copy rather than
 * the list given to the constructor. The mode flags are static, so every instance shares them.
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
import com.obledor.android.core.model.network.objects.favourites.Favourite;

import app.util.Logger;

import itemtouch.ItemTouchAdapter;
import itemtouch.ItemTouchViewHolder;
import itemtouch.DragStartListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavouriteWidgetListAdapter extends RecyclerView.Adapter<FavouriteWidgetListAdapter.FavouriteWidgetViewHolder> implements ItemTouchAdapter
{

    /**
     * Backing list; it starts as the caller's list and is replaced by the snapshot copy when sort
     * mode is switched on.
     */
    private List<Favourite> items = new ArrayList<>();

    private final DragStartListener dragStarter;
    private FavouriteWidgetListener listener;

    public static class FavouriteWidgetViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder, View.OnClickListener //Interface to use for clicks on items
    {
        /**
         * Set to the bound position in onBindViewHolder; notifyItemMoved does not rebind, so after
         * a drag this can differ from getAdapterPosition.
         */
        public int position; //Current position for this view holder

        private final TextView nameView;
        private final TextView idView;
        private final ImageView sortButton;
        private final LinearLayout sortLayout;
        private final ImageView arrowView;
        private final LinearLayout arrowLayout;

        private FavouriteWidgetListener listener; //Interface to use for clicks

        FavouriteWidgetViewHolder(View itemView, FavouriteWidgetListener listener) //Click listener
        {
            super(itemView);
            itemView.setOnClickListener(this); //Set listener on view as a whole
            this.listener = listener; //Store listener

            nameView = itemView.findViewById(R.id.product_name);
            idView = itemView.findViewById(R.id.product_id);

            sortButton = itemView.findViewById(R.id.widget_settings_sort_button);
            sortLayout = itemView.findViewById(R.id.widget_settings_sort_ll);

            arrowView = itemView.findViewById(R.id.arrow);
            // The arrow, its layout and the whole row share one handler, so a tap on any of them
            // reports the same adapter position.
            arrowView.setOnClickListener(this);

            arrowLayout = itemView.findViewById(R.id.widget_name_details_arrow_ll);
            arrowLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) //When an item is clicked
        {
            if (listener != null) //No action if listener is null
            {
                try //Try to get index of clicked item
                {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is not
                    // bound, and that value is passed on unchanged; any exception the listener
                    // throws is logged instead of propagated.
                    listener.onItemClick(view, getAdapterPosition());
                }
                catch (Exception ex) //In case of error
                {
                    Logger.logWarning("FavWidgetListAdapter", ex.toString()); //Log exception
                }
            }
        }

        @Override
        public void onItemSelected() //On selected
        {
        }

        @Override
        public void onItemClear() {}

    }

    public interface FavouriteWidgetListener //Interface to use when implementing clickable list of items
    {
        void onItemClick(View view, int position); //Method implementing click
        void onItemMoved(int from, int to); //Method implementing item move
    }


    /**
     * Copy of items taken by snapshotItems; in sort mode it is also the list that items points at.
     */
    private ArrayList<Favourite> originalItems = new ArrayList<>();

    public FavouriteWidgetListAdapter(Context context, DragStartListener dragStartListener, List<Favourite> widgets, FavouriteWidgetListener listener)
    {
        dragStarter = dragStartListener;
        items = widgets;
        this.listener = listener;
        // sortMode is static, so creating an adapter turns sort mode off for all instances.
        sortMode = false;
        snapshotItems();
    }

    private void updateArrowState(FavouriteWidgetViewHolder holder, int position)
    {
        // Both branches enable the arrow and give it full opacity, so every row looks the same
        // whatever its position.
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
        // A fresh list is made when the snapshot already has entries, so when items already points
        // at originalItems the addAll copies from the old list into the new one instead of
        // appending the list to itself and doubling every entry.
        if(originalItems.size() > 0)
            originalItems = new ArrayList<>();
        originalItems.addAll(items);
    }

    @Override
    public void onItemDismiss(int position)
    {
        items.remove(position);
        editEnabled = true; //Enable editing
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(final int fromPosition, final int toPosition)
    {
        // Swaps the two entries, e.g. items [A, B, C] with from 0 and to 1 becomes [B, A, C]; the
        // listener is told only after the adapter has been notified.
        Collections.swap(items,fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);

        if(listener != null)
            listener.onItemMoved(fromPosition, toPosition);

        // Returning true tells the drag helper the move was accepted.
        return true;
    }

    private static boolean editEnabled; //Setting used to enable edit
    private static boolean sortMode;

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public List<Favourite> getItems()
    {
        return items;
    }

    @Override
    public void onBindViewHolder(final FavouriteWidgetViewHolder holder, int position)
    {
        Favourite model = items.get(position);

        updateArrowState(holder,position);

        holder.position = position;

        holder.nameView.setText(model.getName());
        holder.idView.setText(model.getiD());

        //Sorting layout listener
        holder.sortLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                final int action = event.getActionMasked(); //Get action performed

                //Start dragging while in sort mode
                if(sortMode && action == MotionEvent.ACTION_DOWN) //Enable only on touch action down
                {
                    dragStarter.onStartDrag(holder); //Start drag
                    editEnabled = true;
                }

                // Returning false leaves the touch unconsumed, so the row's other touch and click
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public FavouriteWidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_widget_favourite_item, parent, false);

        return new FavouriteWidgetViewHolder(view, listener);
    }

    public void setEditEnabled(boolean edit)
    {
        editEnabled = edit;
    }

    public void setSortMode(boolean editEnabled)
    {
        sortMode = editEnabled;
        if(sortMode)
        {
            snapshotItems();
            // From here on moves and dismissals change the copy, and getItems returns it rather
            // than the list handed to the constructor.
            items = originalItems;
        }

        // Rebinds every row so the new mode takes effect; turning sort mode off keeps the current
        // list and its order.
        notifyDataSetChanged();
    }
}

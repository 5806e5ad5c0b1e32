package widgets;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.dfcumobile.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.FavouriteIcons;

import java.util.ArrayList;

/**
 * List where one favourite at a time can be selected. The selected row gets the selected_element
 * colour.
 */
public class SelectableFavouriteAdapter extends RecyclerView.Adapter<SelectableFavouriteAdapter.SelectableViewHolder>
{
    private final BaseActivity fragment; //Activity containing this adapter
    private int layoutResId; //Custom layout
    private ArrayList<Favourite> favourites; //List of favourites to be used

    /**
     * NO_POSITION means nothing has been selected yet.
     */
    private int selectedPosition = RecyclerView.NO_POSITION; //Selected item position

    public SelectableFavouriteAdapter(BaseActivity fragment, int resource, ArrayList<Favourite> objects, View setRecyclerAdapter) //Constructor
    {
        this.fragment = fragment; //Store activity containing adapter
        this.layoutResId = resource; //Store ID of custom layout
        this.favourites = objects; //Store list of favourites
    }

    public void clear() //Clear all items from the list
    {
        final int size = this.favourites.size(); //Get current size of list
        this.favourites.clear(); //Clear list items
        this.notifyItemRangeRemoved(0, size); //Notify range of removed items
    }

    @Override
    public int getItemCount() //Get current number of items in list
    {
        return favourites.size(); //Return list size
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder viewHolder, final int position) //Bind favourite to view holder
    {
        // The listener below captures this bind-time position, so a tap selects the position the
        // row had when it was last bound.
        Favourite fav = favourites.get(position); //Get current favourite from its position

        //On-click listener to handle selection
        final View.OnClickListener handleSelection = new View.OnClickListener()
        {
            @Override
            public void onClick(View v) //Implement on click event
            {
                //Changing item row colour
                if(selectedPosition != RecyclerView.NO_POSITION) //If an item is already selected
                    SelectableFavouriteAdapter.this.notifyItemChanged(selectedPosition); //Update position

                selectedPosition = position; //Change selected position
                SelectableFavouriteAdapter.this.notifyItemChanged(selectedPosition); //Update position
            }
        };

        //Handle background of selected row
        if(selectedPosition != RecyclerView.NO_POSITION)
        {
            if(selectedPosition == position)
                viewHolder.itemView.setBackgroundColor(fragment.getResources().getColor(R.color.selected_element));

            else viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        //Set icon for current favourite
        FavouriteIcons.setFavouriteIcon(viewHolder.thumbnail, fragment, fav, false, false);
        viewHolder.thumbnail.setOnClickListener(handleSelection); //On-click listener

        viewHolder.title.setText(fav.getName()); //Set title for current favourite
        viewHolder.title.setOnClickListener(handleSelection); //On-click listener
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) //Create view holder
    {
        //Inflate custom layout into a view
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        return new SelectableViewHolder(view); //Return custom view
    }

    @Override
    public long getItemId(int position) //Get current item id
    {
        return position; //Simply return position
    }

    public class SelectableViewHolder extends RecyclerView.ViewHolder //View holder subclass for Selectable
    {
        TextView title;
        CircleImageView thumbnail;

        public SelectableViewHolder(View view) //Constructor
        {
            super(view);

            // This layout is only asked for a title and a thumbnail.
            title = view.findViewById(R.id.favourite_list_item_title);
            thumbnail = view.findViewById(R.id.favourite_list_item_thumbnail);
        }
    }
}

package app.favourites3;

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

import app.util.CurrencyFormatter;

import java.util.ArrayList;

/**
 * Read-only list of favourites. The list is kept by reference, not copied, so clear() also empties
 * the caller's list.
 */
public class FavouriteListAdapter extends RecyclerView.Adapter<FavouriteListAdapter.FavouriteViewHolder>
{
    private final BaseActivity fragment; //Activity containing this adapter
    private int layoutResId; //Custom layout
    private ArrayList<Favourite> favourites; //List of favourites to be used

    public FavouriteListAdapter(BaseActivity fragment, int resource, ArrayList<Favourite> objects, View setRecyclerAdapter) //Constructor
    {
        this.fragment = fragment; //Store activity containing adapter
        this.layoutResId = resource; //Store ID of custom layout
        this.favourites = objects; //Store list of favourites
    }

    public void clear() //Clear all items from the list
    {
        // The size must be read before clearing; afterwards it is 0 and no removal would be
        // reported.
        final int size = this.favourites.size(); //Get current size of list
        this.favourites.clear(); //Clear list items
        this.notifyItemRangeRemoved(0, size); //Notify range of removed items
    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder viewHolder, int i) //Bind favourite to view holder
    {
        Favourite fav = favourites.get(i); //Get current favourite from its position

        //Set icon for current favourite
        FavouriteIcons.setFavouriteIcon(viewHolder.thumbnail, fragment, fav, false, false);

        viewHolder.title.setText(FavouriteIcons.getTypeTitle(fragment, fav.getType())); //Set title for current favourite
        viewHolder.description.setText(fav.getName()); //Set description for current favourite

        //Set value and currency for the current favourite
        viewHolder.value.setText(String.format("%s %s"
                ,CurrencyFormatter.formatCurrency(fav.getAmount(), fav.getCurrency(), true, true) //Formatted amount
                ,fav.getCurrency())); //Currency
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) //Create view holder
    {
        //Inflate custom layout into a view
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        return new FavouriteViewHolder(view); //Return custom view
    }

    @Override
    public int getItemCount() //Get current number of items in list
    {
        return favourites.size(); //Return list size
    }

    /**
     * The id is the position, so a favourite's id changes whenever its position does.
     */
    @Override
    public long getItemId(int position) //Get current item id
    {
        return position; //Simply return position
    }

    /**
     * Holds the row's four child views, looked up once per inflated row.
     */
    public class FavouriteViewHolder extends RecyclerView.ViewHolder
    {
        TextView title;
        TextView description;
        TextView value;
        CircleImageView thumbnail;

        public FavouriteViewHolder(View view) //Constructor
        {
            super(view);

            title = view.findViewById(R.id.favourite_list_item_title);
            description = view.findViewById(R.id.favourite_list_item_description);
            value = view.findViewById(R.id.favourite_list_item_value);
            thumbnail = view.findViewById(R.id.favourite_list_item_thumbnail);
        }
    }
}

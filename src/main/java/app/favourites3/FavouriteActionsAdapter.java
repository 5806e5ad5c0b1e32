package app.favourites3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.dfcumobile.BaseActivity;

import listeners.FavouriteActionListener;

import app.favourites2.FavouriteDetailsDialog;

import app.util.CurrencyFormatter;

import app.ui.FavouriteIcons;

import java.util.ArrayList;

/**
 * Favourite rows with delete, edit and use buttons. Tapping the icon, name, type or value opens
 * the details dialog.
 */
public class FavouriteActionsAdapter extends RecyclerView.Adapter<FavouriteActionsAdapter.ActionViewHolder>
{
    private final BaseActivity fragment; //Activity containing this adapter
    private int layoutResId; //Custom layout
    private ArrayList<Favourite> favourites; //List of favourites to be used

    private final FavouriteActionListener listener; //Favourite action listener

    public FavouriteActionsAdapter(BaseActivity fragment, int resource, ArrayList<Favourite> objects, View setRecyclerAdapter, FavouriteActionListener listener) //Constructior
    {
        this.fragment = fragment; //Store activity containing adapter
        this.layoutResId = resource; //Store ID of custom layout
        this.favourites = objects; //Store list of favourites
        this.listener = listener; //Store action listener
    }

    @Override
    public int getItemCount() //Get current number of items in list
    {
        return favourites.size(); //Return list size
    }

    public void clearFavourites() //Clear all items in the list
    {
        // The size must be read before clearing; afterwards it is 0 and no removal would be
        // reported.
        final int size = favourites.size(); //Get current size of list
        favourites.clear(); //Clear items
        this.notifyItemRangeRemoved(0, size); //Notify range of removed items
    }

    @Override
    public void onBindViewHolder(ActionViewHolder viewHolder, int i) //Bind favourite to view holder
    {
        // The click listener below captures this favourite. It is rebuilt on every bind, so a
        // recycled row opens the favourite it shows now.
        Favourite fav = favourites.get(i); //Get current favourite

        //On-click listener for showing favourite details dialog
        final View.OnClickListener detailsClickListener = new View.OnClickListener()
        {
            public void onClick(View v)
            {
                //Construct dialog with details and show it on screen
                FavouriteDetailsDialog
                .newInstance(fav)               //Create new instance
                .show(fragment.getSupportFragmentManager(),
                        "favouriteDialog"); //Show dialog
            }
        };

        //Set icon for current favourite
        FavouriteIcons.setFavouriteIcon(viewHolder.thumbnail, fragment, fav, false, false);
        // The same listener is set on all four views, so any of them opens the details.
        viewHolder.thumbnail.setOnClickListener(detailsClickListener); //Listener to show dialog

        // Here the title is the name and the description is the type title, the other way round
        // from FavouriteListAdapter.
        viewHolder.title.setText(fav.getName()); //Set title for current favourite
        viewHolder.title.setOnClickListener(detailsClickListener); //Listener to show dialog

        //Set description for current favourite
        viewHolder.description.setText(FavouriteIcons.getTypeTitle(fragment, fav.getType()));
        viewHolder.description.setOnClickListener(detailsClickListener); //Listener to show dialog

        //Set value for the current favourite
        viewHolder.value.setText(String.format("%s %s"
                ,CurrencyFormatter.formatCurrency(fav.getAmount(), fav.getCurrency(), true, true) //Formatted amount
                ,fav.getCurrency())); //Currency
        viewHolder.value.setOnClickListener(detailsClickListener); //Listener to show dialog
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) //Create view holder
    {
        //Inflate custom layout into a view
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        return new ActionViewHolder(view); //Return custom view
    }

    @Override
    public long getItemId(int position) //Get current item id
    {
        // The id is the position, so it changes when items move.
        return position; //Simply return position
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder //View holder subclass for Action
    {
        /**
         * The layout must contain all three button ids. If one is missing, findViewById gives null
         * and the constructor throws NullPointerException.
         */
        View deleteButton;
        View editButton;
        View useButton;

        TextView title;
        TextView description;
        TextView value;

        ImageView thumbnail;

        public ActionViewHolder(View view)
        {
            super(view);

            title = view.findViewById(R.id.favourite_list_item_title);
            description = view.findViewById(R.id.favourite_list_item_description);
            value = view.findViewById(R.id.favourite_list_item_value);
            thumbnail = view.findViewById(R.id.favourite_list_item_thumbnail);

            deleteButton = view.findViewById(R.id.favourite_list_item_delete_button);
            editButton = view.findViewById(R.id.favourite_list_item_edit_button);
            useButton = view.findViewById(R.id.favourite_list_item_use_button);

            // These listeners are set once per holder and read the position at click time, so they
            // follow whatever favourite the row is bound to.
            deleteButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return; //Row not bound to an item
                    listener.onDeleteFavourite(favourites.get(getAdapterPosition()));
                }
            });

            editButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return; //Row not bound to an item
                    listener.onEditFavourite(favourites.get(getAdapterPosition()));
                }
            });

            useButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return; //Row not bound to an item
                    listener.onUseFavourite(favourites.get(getAdapterPosition()));
                }
            });
        }
    }
}

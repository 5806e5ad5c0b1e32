/*
 * Binds a list of Favourite entries into RecyclerView rows and reports row taps back through a
 * FavouriteCallback. Each row is inflated from the layout id given to the constructor and then
 * filled at bind time with an icon, a type label, the name, a formatted amount and the currency.
 * The adapter passes its own list reference and callback to every view holder. A tapped row's
 * Favourite is therefore looked up in the same list the rows were bound from, using the holder's
 * current adapter position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.dfcumobile.BaseActivity;

import app.ui.FavouriteIcons;

import app.util.CurrencyFormatter;

import app.callbacks.FavouriteCallback;

import java.util.List;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouriteViewHolder> {
    /**
     * Layout inflated for every row, whatever the view type, since this adapter declares only one.
     */
    private int layoutResId;
    private List<Favourite> favourites;
    private final FavouriteCallback listener;
    private BaseActivity context;

    public FavouritesAdapter(BaseActivity context, int layoutResId, List<Favourite> favourites, FavouriteCallback listener) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.favourites = favourites;
        this.listener = listener;
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new FavouriteViewHolder(view, favourites, listener);
    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, int position) {
        Favourite favourite = favourites.get(position);
        FavouriteIcons.setFavouriteIcon(holder.thumbnailView, context, favourite, false, true);

        // A Favourite with no type still gets a label: the generic unknown-type string replaces
        // the type title.
        if (favourite.getType() != null) {
            holder.typeView.setText(FavouriteIcons.getTypeTitle(context, favourite.getType()));
        } else {
            holder.typeView.setText(context.getResources().getString(R.string.edit_favorite_operation_type_unknown));
        }

        holder.descriptionView.setText(favourite.getName());
        holder.amountView.setText(favourite.getAmount());
        // This formatted text overwrites the raw amount set on the line above, so only the
        // formatted value stays visible.
        holder.amountView.setText(CurrencyFormatter.formatCurrency(favourite.getAmount(), favourite.getCurrency(), true, true));
        holder.currencyView.setText(favourite.getCurrency());
    }

    public static class FavouriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView typeView;
        TextView descriptionView;
        TextView amountView;
        TextView currencyView;
        ImageView thumbnailView;
        private FavouriteCallback listener;
        /**
         * The same List instance the adapter holds, so a position taken from this holder indexes
         * the items the adapter binds.
         */
        private List<Favourite> favourites;

        public FavouriteViewHolder(View itemView, List<Favourite> mFavourites, FavouriteCallback favouriteCallback) {
            super(itemView);
            favourites = mFavourites;
            listener = favouriteCallback;

            typeView = (TextView) itemView.findViewById(R.id.favourite_type_tv);
            descriptionView = (TextView) itemView.findViewById(R.id.favourite_description_tv);
            amountView = (TextView) itemView.findViewById(R.id.favourite_amount_tv);
            currencyView = (TextView) itemView.findViewById(R.id.favourite_currency_tv);
            thumbnailView = (ImageView) itemView.findViewById(R.id.favourite_thumbnail_iv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while the row is detached from its item.
            // Clicks on such a row are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Hands the whole Favourite, not its index, to the callback.
            listener.onFavouriteSelected(favourites.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return favourites.size();
    }

    /**
     * The id is just the position, so it changes whenever items are inserted, removed or moved.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}

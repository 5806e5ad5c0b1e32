/*
 * Shows saved favourites as rows with an icon, type title, name, formatted amount and currency,
 * and reports a tapped row's Favourite to the FavouriteActionListener. onCreateViewHolder hands
 * every holder the same list reference and listener. Each holder looks up the tapped item from its
 * adapter position at click time, so a click follows the row as currently bound rather than the
 * position the holder had when it was created.
 */
package app.ui.adapters;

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
import app.ui.FavouriteIcons;
import app.util.CurrencyFormatter;

import java.util.List;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouriteViewHolder> {
    private final FavouriteActionListener listener;
    private int layoutRes;
    private List<Favourite> favourites;
    private BaseActivity activity;

    public FavouritesAdapter(BaseActivity activity, int layoutRes, List<Favourite> favourites,
                             FavouriteActionListener listener) {
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.favourites = favourites;
        this.listener = listener;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getItemCount() {
        return favourites.size();
    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, int position) {
        Favourite favourite = favourites.get(position);

        FavouriteIcons.setFavouriteIcon(holder.thumbnailView, this.activity, favourite,false, true);

        // A favourite with no type shows the edit_favorite_operation_type_unknown string in place
        // of a type title.
        if (favourite.getType() != null) {
            holder.typeTextView.setText(FavouriteIcons.getTypeTitle(this.activity, favourite.getType()));
        } else {
            holder.typeTextView.setText(activity.getResources().getString(R.string.edit_favorite_operation_type_unknown));
        }

        holder.descriptionTextView.setText(favourite.getName());
        // The amount is formatted with the favourite's own currency, and that currency code is
        // also shown separately in currencyTextView.
        holder.amountTextView.setText(CurrencyFormatter.formatCurrency(
                favourite.getAmount(), favourite.getCurrency(), true, true));
        holder.currencyTextView.setText(favourite.getCurrency());

    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new FavouriteViewHolder(v, favourites, listener);
    }

    /**
     * Static, so it reaches the favourites and the listener only through the references passed to
     * its constructor.
     */
    public static class FavouriteViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView typeTextView;
        TextView descriptionTextView;
        TextView amountTextView;
        TextView currencyTextView;
        ImageView thumbnailView;
        private List<Favourite> favourites;
        private FavouriteActionListener listener;

        public FavouriteViewHolder(View view, List<Favourite> favourites, FavouriteActionListener listener) {
            super(view);
            this.favourites = favourites;
            this.listener = listener;

            this.typeTextView = (TextView) view.findViewById(R.id.favourite_type_tv);
            this.descriptionTextView = (TextView) view.findViewById(R.id.favourite_description_tv);
            this.amountTextView = (TextView) view.findViewById(R.id.favourite_amount_tv);
            this.currencyTextView = (TextView) view.findViewById(R.id.favourite_currency_tv);
            this.thumbnailView = (ImageView) view.findViewById(R.id.favourite_thumbnail_iv);

            // The whole row is the click target, with this holder as its listener.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION, which is -1, appears while a row is being removed or before a pending
            // layout, and get would throw IndexOutOfBoundsException for it, so such a tap is
            // dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onFavouriteClicked(favourites.get(getAdapterPosition()));
        }
    }
}

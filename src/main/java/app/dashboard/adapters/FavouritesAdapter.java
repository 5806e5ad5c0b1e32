/*
 * Shows favourites in a RecyclerView, each row with an icon set by FavouriteIcons and the
 * favourite's name. onCreateViewHolder inflates a row and attaches its click listener once per
 * holder, and onBindViewHolder fills the row for a position. A tap hands the favourite at the
 * holder's current position to the DetailCallback.
 */
package app.dashboard.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.dfcumobile.BaseActivity;

import app.ui.FavouriteIcons;
import callbacks.DetailCallback;

import java.util.List;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouriteViewHolder> {

    private BaseActivity activity;
    /**
     * The caller's list itself, not a copy; changes to it show only after the adapter is notified.
     */
    private List<Favourite> favourites;
    private final DetailCallback presenter;

    public static class FavouriteViewHolder extends RecyclerView.ViewHolder {

        TextView descriptionView;
        ImageView thumbnailView;

        public FavouriteViewHolder(View view) {
            super(view);
            this.descriptionView = (TextView) view.findViewById(R.id.favourite_description_tv);
            this.thumbnailView = (ImageView) view.findViewById(R.id.favourite_thumbnail_iv);
        }

    }

    public FavouritesAdapter(BaseActivity activity, List<Favourite> favourites, DetailCallback presenter) {
        this.activity = activity;
        this.favourites = favourites;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, int i) {
        Favourite favourite = favourites.get(i);

        FavouriteIcons.
                setFavouriteIcon(holder.thumbnailView, activity, favourite, false, false);
        holder.descriptionView.setText(favourite.getName());
    }

    @Override
    public int getItemCount() {
        return favourites.size();
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.adapter_dashboard_favourites, viewGroup, false);

        final FavouriteViewHolder holder = new FavouriteViewHolder(itemView);

        LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.favourite_row_ll);

        // The listener is bound once when the holder is created and reads the position at click
        // time, so a recycled holder reports whichever favourite it currently shows.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NO_POSITION means the holder's item was removed or the data changed and layout
                // has not caught up; the tap is dropped instead of indexing the list with -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                presenter.onFavouriteSelected(favourites.get(holder.getAdapterPosition()));
            }
        });

        return holder;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}

/*
 * Renders a list of CarouselItem profiles in a RecyclerView, one inflated row per item with a
 * thumbnail and a name, and reports row taps to a CarouselListener by adapter position. Each
 * holder registers itself as its row's click listener, so a tap goes from the row to the holder's
 * onClick and then to the listener.
 */
package profiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableRes;
import app.resources.IdResources;

import carousel.CarouselItem;
import listeners.CarouselListener;

import java.util.List;

public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ProfileViewHolder> {

    /**
     * placeholderResId is the image shown when an item has neither a bitmap nor an image resource.
     */
    private int layoutResId, placeholderResId;
    private List<CarouselItem> items;
    private CarouselListener listener;
    private Context context;
    private View rootView;

    public ProfileListAdapter(Context context, int layoutResId, List<CarouselItem> items, CarouselListener listener, int defaultImageResourceId) {
        this.layoutResId = layoutResId;
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.placeholderResId = defaultImageResourceId;
    }

    /**
     * Without an explicit placeholder, rows fall back to DrawableRes.user_photo_login.
     */
    public ProfileListAdapter(Context context, int layoutResId, List<CarouselItem> items, CarouselListener listener) {
        this.layoutResId = layoutResId;
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.placeholderResId = DrawableRes.user_photo_login;
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {

        CarouselItem item = items.get(position);

        // Image precedence is a bitmap first, then a non-zero resource id, then the placeholder.
        // Every branch sets an image, so a recycled row never keeps an earlier item's picture.
        if (item.getBitmap() != null) {
            holder.thumbnail.setImageBitmap(item.getBitmap());
        } else if (item.getImageResource() != 0) {
            holder.thumbnail.setImageResource(item.getImageResource());
        } else {
            holder.thumbnail.setImageResource(this.placeholderResId);
        }

        holder.nameView.setText(item.getName());

        // A size or color of 0 means unset and leaves the view's current value in place.
        if (item.getTextSize() != 0) {
            holder.nameView.setTextSize(item.getTextSize());
        }

        if (item.getTextColor() != 0) {
            holder.nameView.setTextColor(item.getTextColor());
        }
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
        return new ProfileViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return items == null ? 0 : items.size();
    }

    public class ProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail;
        TextView nameView;

        public ProfileViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(IdResources.profile_list_item_thumbnail);
            nameView = view.findViewById(IdResources.profile_list_item_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the position within this adapter's list. For a filtered list, that is not
            // the index in the full list.
            listener.onProfileClicked(getAdapterPosition());
        }
    }
}

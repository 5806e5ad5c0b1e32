package app.callbacks;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

public interface FavouriteCallback {

    default void onFavouriteSelected(Favourite value) {
    }

}

package app.callbacks;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

/**
 * Tap on a favourite in a favourites list.
 */
public interface FavouriteCallback {

    default void onFavouriteSelected(Favourite value) {
    }

}

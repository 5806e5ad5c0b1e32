package listeners;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

/**
 * Choice of a favourite in a favourites list.
 */
public interface FavouriteSelectionListener {

    default void onFavouriteSelected(Favourite value) {
    }

}

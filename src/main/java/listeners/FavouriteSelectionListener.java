package listeners;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

public interface FavouriteSelectionListener {

    default void onFavouriteSelected(Favourite value) {
    }

}

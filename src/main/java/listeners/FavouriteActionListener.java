package listeners;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import callbacks.CallbackDispatcher;
import callbacks.DetailCallback;

import java.io.Serializable;

/**
 * Actions on a favourite offered by a favourites menu: open, use, edit, delete, add or remove.
 * It is kept in fragment arguments, so it is Serializable.
 */
public interface FavouriteActionListener extends DetailCallback, Serializable {

    default void onFavouriteClicked(Favourite value) {
        CallbackDispatcher.dispatch(this, FavouriteActionListener.class,
                new String[]{"onFavouriteSelected", "onFavouriteClick"},
                new Class<?>[]{Favourite.class}, value);
    }

    default void onFavouriteSelected(Favourite value) {
        onFavouriteClicked(value);
    }

    default void onFavouriteClick(Favourite value) {
        onFavouriteClicked(value);
    }

    default void onDeleteFavourite(Favourite favourite) {
    }

    default void onEditFavourite(Favourite favourite) {
    }

    default void onUseFavourite(Favourite favourite) {
    }

    default void onFavouriteAdded(Favourite addedFavourite) {
    }

    default void onFavouriteRemoved(Favourite removedFavourite) {
    }

    default void onFavouriteEdited(Favourite favourite) {
    }

}

package listeners;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import callbacks.CallbackDispatcher;

public interface FavouriteActionListener {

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

    void onDeleteFavourite(Favourite favourite);

    void onEditFavourite(Favourite favourite);

    void onUseFavourite(Favourite favourite);

    void onFavouriteAdded(Favourite addedFavourite);

    void onFavouriteRemoved(Favourite removedFavourite);

    void onFavouriteEdited(Favourite favourite);

}

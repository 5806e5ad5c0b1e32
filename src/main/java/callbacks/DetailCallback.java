package callbacks;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

public interface DetailCallback {

    default void onFavouriteSaved(Favourite favourite) {
        CallbackDispatcher.dispatch(this, DetailCallback.class,
                new String[]{"onFavouriteChanged", "onFavouriteEdited", "onFavouriteDetail"},
                new Class<?>[]{Favourite.class}, favourite);
    }

    default void onFavouriteChanged(Favourite favourite) {
        onFavouriteSaved(favourite);
    }

    default void onFavouriteEdited(Favourite favourite) {
        onFavouriteSaved(favourite);
    }

    default void onFavouriteDetail(Favourite favourite) {
        onFavouriteSaved(favourite);
    }

    default void onFavouriteEditFinished(Favourite value) {
        CallbackDispatcher.dispatch(this, DetailCallback.class,
                new String[]{"onEditFinished", "onEditFavourite"},
                new Class<?>[]{Favourite.class}, value);
    }

    default void onEditFinished(Favourite value) {
        onFavouriteEditFinished(value);
    }

    default void onEditFavourite(Favourite value) {
        onFavouriteEditFinished(value);
    }

    void onItemSelected(int value);

    void onFavouriteSelected(Favourite api);

    void refreshView();

    void onUseFavourite(Favourite favourite);

    void onFavouriteClick(Favourite favourite);

    void onDeleteFavourite(Favourite favourite);

    void onDetailRequested(Favourite favourite);

}

/*
 * Joins the several names the favourite screens use for one event. A save, edit or detail notice
 * sent under any of four names reaches the first of onFavouriteChanged, onFavouriteEdited and
 * onFavouriteDetail that the class overrides. An edit-finished notice likewise reaches
 * onEditFinished or onEditFavourite. The remaining methods do nothing by default, except
 * onFavouriteSelected, which forwards to onDetailRequested.
 */
package callbacks;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import app.callbacks.FavouriteCallback;

/**
 * Events of a favourite detail or edit screen: a favourite saved, edited, chosen, used or
 * deleted. It is also the FavouriteCallback of the favourites lists.
 */
public interface DetailCallback extends FavouriteCallback {

    default void onFavouriteSaved(Favourite favourite) {
        // If the class overrides none of the three, dispatch returns false and the favourite is
        // dropped without an error.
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

    default void onItemSelected(int value) {
    }

    /**
     * A selection is treated as a request to open the favourite's detail.
     */
    default void onFavouriteSelected(Favourite api) {
        onDetailRequested(api);
    }

    default void refreshView() {
    }

    default void onUseFavourite(Favourite favourite) {
    }

    default void onFavouriteClick(Favourite favourite) {
    }

    default void onDeleteFavourite(Favourite favourite) {
    }

    default void onDetailRequested(Favourite favourite) {
    }

}

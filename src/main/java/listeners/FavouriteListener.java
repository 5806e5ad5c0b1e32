package listeners;

/**
 * Told when a favourite was removed.
 */
public interface FavouriteListener {

    default void onRemoveFavourite() {
    }

}

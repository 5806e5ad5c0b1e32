package listeners;

public interface FavouriteListener {

    default void onRemoveFavourite() {
    }

}

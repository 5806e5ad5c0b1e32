package listeners;

public interface FavouriteListener {

    void onRemoveFavourite();

}

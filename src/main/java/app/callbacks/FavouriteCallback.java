package app.callbacks;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

public interface FavouriteCallback {

    void onFavouriteSelected(Favourite value);

}

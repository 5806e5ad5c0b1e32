package listeners;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

public interface FavouriteSelectionListener {

    void onFavouriteSelected(Favourite value);

}

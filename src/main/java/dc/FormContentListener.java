package dc;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

/**
 * Transaction form whose content is loaded step by step (favourites, attached documents) while
 * its loading state is shown. The form overrides the steps it supports.
 */
public interface FormContentListener {

    /**
     * A favourite was picked; the form fills itself from it.
     */
    default void onFavouriteSelected(Favourite favourite) {
    }

    /**
     * The attached document at {@code position} was removed from the form's list.
     */
    default void removeDocument(int position) {
    }
}

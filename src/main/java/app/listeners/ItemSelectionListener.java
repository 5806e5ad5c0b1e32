package app.listeners;

import com.obledor.android.core.model.network.objects.generic.GenericItem;

/**
 * Choice of an item (a generic item or a product) in a selection list or dialog.
 */
public interface ItemSelectionListener {

    default void onItemSelected(GenericItem item) {
    }

    default void onProductSelected(GenericItem item) {
    }

}

package app.listeners;

import com.obledor.android.core.model.network.objects.generic.GenericItem;

public interface ItemSelectionListener {

    default void onItemSelected(GenericItem item) {
    }

    default void onProductSelected(GenericItem item) {
    }

}

package app.listeners;

import com.obledor.android.core.model.network.objects.generic.GenericItem;

public interface ItemSelectionListener {

    void onItemSelected(GenericItem item);

    void onProductSelected(GenericItem item);

}

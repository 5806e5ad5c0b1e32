package callbacks;

import com.obledor.android.core.model.network.objects.generic.GenericItem;

/**
 * Told which item the user chose in a chooser screen. The chooser reports any item through
 * {@link #onItemChosen}; screens that pick generic items (occupations, districts, ...) override one
 * of the GenericItem methods instead, and a chosen GenericItem is passed on to it.
 */
public interface ChooserListener {

    default void onItemChosen(Object item) {
        if (item instanceof GenericItem) {
            CallbackDispatcher.dispatch(this, ChooserListener.class,
                    new String[]{"onItemSelected", "onDistrictSelected"},
                    new Class<?>[]{GenericItem.class}, item);
        }
    }

    default void onItemSelected(GenericItem item) {
        onItemChosen(item);
    }

    default void onDistrictSelected(GenericItem district) {
        onItemChosen(district);
    }

}

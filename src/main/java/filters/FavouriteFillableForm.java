package filters;

import listeners.FavouriteSelectionListener;

/**
 * A transaction form that can be filled from a favourite: the favourites dialog lists the
 * favourites of the form's transaction type and hands the chosen one back.
 */
public interface FavouriteFillableForm extends FavouriteSelectionListener {
}

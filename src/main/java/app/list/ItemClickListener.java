package app.list;

import app.callbacks.DetailCallback;

/**
 * Tap on a list row, by position. It is also the row callback of the adapters that take a
 * DetailCallback, so a selection reaches onItemClick.
 */
public interface ItemClickListener extends DetailCallback {

    void onItemClick(int position);

    default void onItemSelected(int position) {
        onItemClick(position);
    }

}

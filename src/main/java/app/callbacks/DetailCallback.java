package app.callbacks;

/**
 * Tap on a row of a list adapter; the position is the row's adapter position.
 */
public interface DetailCallback {

    void onItemSelected(int position);

}

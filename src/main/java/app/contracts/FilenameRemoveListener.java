package app.contracts;

/**
 * Asked by a list of attached file names to remove the file at a position.
 */
public interface FilenameRemoveListener {

    default void onFilenameRemoved(int value) {
    }

}

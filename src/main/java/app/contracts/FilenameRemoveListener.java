package app.contracts;

public interface FilenameRemoveListener {

    default void onFilenameRemoved(int value) {
    }

}

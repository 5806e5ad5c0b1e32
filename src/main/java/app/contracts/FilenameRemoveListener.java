package app.contracts;

import callbacks.CallbackDispatcher;

public interface FilenameRemoveListener {

    default void onFilenameRemoved(int value) {
        CallbackDispatcher.dispatch(this, FilenameRemoveListener.class,
                new String[]{"removeDocument"},
                new Class<?>[]{int.class}, value);
    }

    default void removeDocument(int value) {
        onFilenameRemoved(value);
    }

}

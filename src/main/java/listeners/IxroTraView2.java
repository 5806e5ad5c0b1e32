package listeners;

import callbacks.CallbackDispatcher;

public interface IxroTraView2 {

    default void onProductSelected(Object value) {
        CallbackDispatcher.dispatch(this, IxroTraView2.class,
                new String[]{"removeDocument"},
                new Class<?>[]{Object.class}, value);
    }

    default void removeDocument(Object value) {
        onProductSelected(value);
    }

    void forwardEvent(Object value);

}

package app.listeners;

public interface DismissListener {

    default void onDismiss() {
    }

}

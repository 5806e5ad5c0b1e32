package app.listeners;

/**
 * Told when a details dialog was dismissed.
 */
public interface DismissListener {

    default void onDismiss() {
    }

}

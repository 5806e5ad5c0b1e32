package callbacks;

/**
 * Lets a fragment shown inside a dialog ask its host dialog to close.
 *
 * The screens name the request differently (closeDetail, onClose, onDismissRequested, ...), so
 * every request is a default method that hands over to the next one, down to the handler that
 * the host actually overrides. A host overrides one of them; a request sent under any name above
 * it reaches that override.
 */
public interface DialogListener {

    default void onExit() {
        dismissDialog();
    }

    default void dismissDialog() {
        onDiscard();
    }

    default void onDiscard() {
        closeDetail();
    }

    default void closeDetail() {
        onClose();
    }

    default void onClose() {
        close();
    }

    default void close() {
        onDismissRequested();
    }

    default void onDismissRequested() {
        onCloseRequested();
    }

    default void onCloseRequested() {
        onCloseClick();
    }

    default void onCloseClick() {
        onCancelClick();
    }

    default void onCancelClick() {
        onDismiss();
    }

    default void onDismiss() {
    }
}

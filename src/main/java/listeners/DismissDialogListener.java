package listeners;

import java.io.Serializable;

/**
 * Given to the fragments inside a dialog so that they can close that dialog. It is passed through
 * fragment arguments, hence Serializable.
 *
 * The request has several names; each default hands over to the next one, down to the handler the
 * dialog overrides. A DialogFragment host already has {@code dismiss()}, which ends the chain.
 */
public interface DismissDialogListener extends Serializable {

    default void dismissDialog() {
        close();
    }

    default void close() {
        onDismissRequest();
    }

    default void onDismissRequest() {
        onCloseRequested();
    }

    default void onCloseRequested() {
        dismiss();
    }

    default void dismiss() {
    }
}

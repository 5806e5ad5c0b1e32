package alerts;

import alert.Action;

/**
 * Alert button action written as {@link #run()}; it can be given to an alert button wherever an
 * {@link Action} is expected.
 */
public interface OnAlertDialogActionCallback extends Action {

    void run();

    @Override
    default void execute() {
        run();
    }
}

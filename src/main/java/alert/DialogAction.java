package alert;

/**
 * Alert button action written as {@link #onAction()}; it can be passed wherever an
 * {@link Action} is expected.
 */
public interface DialogAction extends Action {

    void onAction();

    @Override
    default void execute() {
        onAction();
    }
}

package alert;

/**
 * Alert button action for callers that implement either {@link #execute()} or
 * {@link #onAction()}: pressing the button runs whichever one was overridden.
 */
public interface AlertAction extends Action {

    @Override
    default void execute() {
        onAction();
    }

    default void onAction() {
    }
}

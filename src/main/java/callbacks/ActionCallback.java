package callbacks;

/**
 * Action run when a button, tab or dialog option is chosen; the buttons call onAction.
 */
public interface ActionCallback {

    void onAction();

}

package alert;

/**
 * What an alert button does when it is pressed. {@link AlertButtonObject} keeps one and the
 * alert calls {@link #onClick()} before dismissing itself.
 */
public interface Action {

    void execute();

    default void onClick() {
        execute();
    }
}

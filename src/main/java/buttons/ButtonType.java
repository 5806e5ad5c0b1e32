package buttons;

/**
 * The buttons of the onboarding button bar; the bar reports which one was pressed.
 */
public enum ButtonType {
    CONTINUE,
    CANCEL,
    SAVE,
    EXTRA
}

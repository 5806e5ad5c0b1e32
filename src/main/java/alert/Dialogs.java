package alert;

/**
 * Entry point for the alert dialog constants. The alert classes themselves live in this
 * package ({@link AlertDialogFragment}, {@link AlertButtonObject}, {@link Action}).
 */
public final class Dialogs {

    private Dialogs() {
    }

    /**
     * Type of an alert, with the code that {@link AlertDialogFragment#newInstance(Integer)} takes.
     */
    public enum AlertType {
        OTHER(AlertDialogFragment.AlertType.OTHER),
        ERROR(AlertDialogFragment.AlertType.ERROR),
        WARNING(AlertDialogFragment.AlertType.WARNING),
        SUCCESS(AlertDialogFragment.AlertType.SUCCESS);

        private final AlertDialogFragment.AlertType type;

        AlertType(AlertDialogFragment.AlertType type) {
            this.type = type;
        }

        public int getCode() {
            return type.getCode();
        }
    }
}

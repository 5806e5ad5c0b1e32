/*
 * Immutable success-or-failure value made only through the two static factories, so a success
 * never carries a message and a failure never carries a value.
 */
package results;

import java.io.Serializable;

/**
 * Outcome reported to a ResultCallback: success with an optional value, or failure with a message.
 */
public final class CallbackResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean success;
    private final Serializable value;
    private final String message;

    /**
     * The constructor is private so the flag always matches which field is filled; success(null)
     * is allowed and gives a success with no value.
     */
    private CallbackResult(boolean success, Serializable value, String message) {
        this.success = success;
        this.value = value;
        this.message = message;
    }

    public static CallbackResult success(Serializable value) {
        return new CallbackResult(true, value, null);
    }

    public static CallbackResult failure(String message) {
        return new CallbackResult(false, null, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public Serializable getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}

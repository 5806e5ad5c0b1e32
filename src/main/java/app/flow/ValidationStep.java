package app.flow;

/**
 * A step of the transaction validation that must be completed (for example a security question
 * answered correctly) before the transaction can be confirmed.
 */
public interface ValidationStep {

    /** True once the step's answer was accepted. */
    boolean isAnsweredCorrectly();

    /** Checks the step's input, normally with a server call; the outcome arrives later. */
    void validate();

    /** Whether the step is complete; the same as isAnsweredCorrectly. */
    default boolean isValid() {
        return isAnsweredCorrectly();
    }
}

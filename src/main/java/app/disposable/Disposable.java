package app.disposable;

/**
 * Calling dispose more than once must have no further effect.
 */
public interface Disposable {

    /**
     * Dispose the resource, the operation should be idempotent.
     */
    void dispose();

}

package callbacks;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of one asynchronous request, handed from a manager fragment or model back to the screen
 * that asked for it. The request either succeeds with a value of type T or fails with a message and
 * the server's ErrorObj.
 * <p>
 * Callers report success through {@link #onSuccess} and failure through either {@link #onError} or
 * {@link #onFailure}; an implementation overrides the success method and one of the two failure
 * methods, and the other failure method forwards to it. {@link #onResponse} and
 * {@link #onResult} / {@link #onFailed} are the same success and failure callbacks under the names
 * some screens override.
 */
public interface ResponseCallback<T> {

    default void onSuccess(T result) {
        onResponse(result);
    }

    default void onResponse(T result) {
        onResult(result);
    }

    default void onResult(T result) {
    }

    default void onError(String message, ErrorObj error) {
        if (overrides(this, "onFailure")) {
            onFailure(message, error);
        } else {
            onFailed(message, error);
        }
    }

    default void onFailure(String message, ErrorObj error) {
        if (overrides(this, "onError")) {
            onError(message, error);
        } else {
            onFailed(message, error);
        }
    }

    default void onFailed(String message, ErrorObj error) {
    }

    /**
     * True when the implementation declares its own version of the failure method with the given
     * name, so forwarding to it cannot come back to the caller.
     */
    private static boolean overrides(ResponseCallback<?> callback, String methodName) {
        try {
            return callback.getClass().getMethod(methodName, String.class, ErrorObj.class)
                    .getDeclaringClass() != ResponseCallback.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

}

package app.disposable;

import app.reactive.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

public final class Disposables {

    /**
     * Returns a {@link Disposable} that holds no resource.
     *
     * @return the non-null but effectively no-op {@code Disposable} instance.
     */
    public static Disposable empty() {
        // Always returns the same shared instance, so callers can compare against it instead of
        // null-checking.
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Construct a {@link Disposable} that wraps the given {@link Runnable}
     *
     * @param run the non-null {@code Runnable} to wrap as a Disposable
     * @return the non-null {@code Disposable} instance that wraps the given {@code Runnable}.
     */
    public static Disposable create(Runnable run) {
        // Rejects null at creation time, before any wrapper is built.
        ObjectHelper.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}

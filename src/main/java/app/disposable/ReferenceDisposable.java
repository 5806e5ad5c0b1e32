package app.disposable;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    /**
     * Constructs a ReferenceDisposable by applying the constructor arguments.
     *
     * @param value the value, not null (verified)
     */
    ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    public final boolean isDisposed() {
        // Null means disposed. The constructor rejects null, so a new instance never starts out
        // disposed.
        return get() == null;
    }

    @Override
    public final void dispose() {
        // A plain read lets repeated calls skip the atomic write once the value is gone.
        if (get() != null) {
            // getAndSet hands the value to exactly one of several racing callers, so release runs
            // at most once.
            T r = getAndSet(null);
            if (r != null) {
                release(r);
            }
        }
    }

    /**
     * Called with the actual non-null reference when the
     * {@code ReferenceDisposable} is being disposed.
     *
     * @param value the non-null reference
     */
    protected abstract void release(T value);
}

package app.disposable;

import io.reactivex.exceptions.CompositeException;

import app.reactive.disposables.DisposableContainer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A Disposable container that can hold onto multiple other Disposables.
 * <p>
 * Once {@link #dispose} has been called, any {@link Disposable}
 * that gets added via {@link #add} will be immediately disposed.
 * <p>
 * Any exceptions thrown from the contained Disposables' {@link Disposable#dispose}
 * methods are individually caught and rethrown after all Disposables
 * have been disposed, several of them as a {@link CompositeException}.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first add and set to null by dispose. Guarded by this object's
     * monitor.
     */
    OpenHashSet<Disposable> disposables;

    /**
     * Volatile so the unsynchronized fast-path checks see a dispose made on another thread. Once
     * true, it is never reset.
     */
    volatile boolean disposed;

    /**
     * Removes and disposes the given disposables from this container if
     * the container hasn't been disposed.
     *
     * @param disposable the disposable to remove and dispose
     * @return {@code true} if the operation was successful
     */
    @Override
    public boolean delete(Disposable disposable) {
        // The argument is disposed only if this call actually removed it. An item that is not
        // held, or a container already disposed, leaves it untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Disposes this container and all Disposables it holds.
     */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            // Re-checked under the lock so that only one racing caller takes the set and disposes
            // it.
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }

        // Runs outside the lock, so foreign dispose code never executes while this monitor is
        // held.
        disposeAll(set);
    }

    /**
     * Adds the given Disposable to the container or disposes it if the
     * container has been disposed.
     *
     * @param disposable the disposable to add, not null
     * @return {@code true} if successful, {@code false} if this container has been disposed
     */
    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new OpenHashSet<Disposable>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached only after disposal. The late item is disposed at once so it is not left live.
        disposable.dispose();
        return false;
    }

    /**
     * Removes (without disposing) the given Disposable from this container.
     *
     * @param disposable the Disposable to remove
     * @return {@code true} if successful, {@code false} if the disposable did not exist in this container
     */
    @Override
    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = disposables;
            // A null set means nothing was ever added.
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Disposes the Disposables in the given set and throws a CompositeException if necessary.
     *
     * @param set the set of Disposables
     */
    void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // The instanceof check also skips null slots in the key array.
        for (Object o : set.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // A single error is rethrown on its own. Only two or more are combined into a
            // CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    public boolean isDisposed() {
        return disposed;
    }
}

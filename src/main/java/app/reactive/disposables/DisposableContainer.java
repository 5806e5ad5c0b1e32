package app.reactive.disposables;

import app.disposable.Disposable;

/**
 * Holds disposables: add and remove dispose as described by the implementation, delete only takes
 * the item out.
 */
public interface DisposableContainer {

    /** Adds the item, or disposes it at once when the container is already disposed. */
    boolean add(Disposable disposable);

    /** Takes the item out and disposes it; false when it was not held. */
    boolean remove(Disposable disposable);

    /** Takes the item out without disposing it; false when it was not held. */
    boolean delete(Disposable disposable);
}

package app.reactive.disposables;

import app.disposable.Disposable;

/**
 * A disposable that holds nothing: disposing it does nothing.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
        // nothing to release
    }

    public boolean isDisposed() {
        return true;
    }
}

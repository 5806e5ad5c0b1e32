/*
 * Adapts a Runnable to the reference-based disposable, so releasing the held value runs it;
 * toString reports the disposed flag and the held Runnable.
 */
package app.disposable;

/**
 * Runs its action once, on the first dispose.
 */
final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void release(Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}

/*
 * Adds one operation to SimpleQueue: drainUpTo, which takes an int limit.
 */
package collections.queue;

public interface BoundedQueue<T> extends SimpleQueue<T> {
    int drainUpTo(int limit);
}

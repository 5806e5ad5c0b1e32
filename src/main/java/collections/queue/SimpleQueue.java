/*
 * A minimal queue contract: poll (which may throw a checked Exception), offer, isEmpty and clear.
 */
package collections.queue;

public interface SimpleQueue<T> {

    T poll() throws Exception;
    boolean offer(T obj);
    boolean isEmpty();
    void clear();
}

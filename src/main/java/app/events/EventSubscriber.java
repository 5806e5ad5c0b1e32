/*
 * Subscribes a listener to events of one class through a given executor.
 */
package app.events;

import java.util.concurrent.Executor;

public interface EventSubscriber {
    <T> void subscribe(Class<T> cls, Executor executor, EventListener<? super T> eventListener);
}

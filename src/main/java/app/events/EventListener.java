package app.events;

/**
 * Receives the events of one type that an EventSubscriber delivers on the executor given at
 * subscription.
 *
 * @param <T> type of the events
 */
public interface EventListener<T> {

    void onEvent(T event);

}

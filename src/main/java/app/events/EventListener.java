package app.events;

import com.google.firebase.events.Event;

/**
 * Receives the events of one type that an EventSubscriber delivers on the executor given at
 * subscription. Each event arrives in its envelope, which carries its type and its payload.
 *
 * @param <T> type of the events' payload
 */
public interface EventListener<T> {

    void onEvent(Event<T> event);

}

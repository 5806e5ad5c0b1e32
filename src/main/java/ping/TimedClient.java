package ping;

/**
 * Told when the time it was given has run out.
 */
public interface TimedClient {

    void onTimeout();
}

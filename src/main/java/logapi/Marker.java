package logapi;

/**
 * Named tag that can be attached to a log call to classify it.
 */
public interface Marker {

    String getName();
}

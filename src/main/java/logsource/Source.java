package logsource;

/**
 * Where log events come from; its name becomes the logger name of each event.
 */
public interface Source {

    String getName();
}

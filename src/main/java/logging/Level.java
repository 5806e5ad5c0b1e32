package logging;

/**
 * Severity of a log event, from the most detailed to the most severe.
 */
public enum Level {
    TRACE(0),
    DEBUG(10),
    INFO(20),
    WARN(30),
    ERROR(40);

    private final int severity;

    Level(int severity) {
        this.severity = severity;
    }

    public int toInt() {
        return severity;
    }

    public boolean isAtLeast(Level other) {
        return other == null || severity >= other.severity;
    }
}

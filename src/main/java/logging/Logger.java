/*
 * Static factory: tag and forTag are interchangeable, and each returns a new TaggedLogger for the
 * given tag.
 */
package logging;

/**
 * Entry point for tagged logging: Logger.tag(TAG).error("...").
 */
public final class Logger {

    private Logger() {
    }

    public static TaggedLogger tag(String tag) {
        return TaggedLogger.withTag(tag);
    }

    public static TaggedLogger forTag(String tag) {
        return TaggedLogger.withTag(tag);
    }
}

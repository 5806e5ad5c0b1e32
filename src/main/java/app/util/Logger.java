package app.util;

// Logging is disabled in this build; every method intentionally does nothing.
public class Logger {

	/**
	 * Arguments, including string concatenation at call sites, are still evaluated before the
	 * call.
	 */
	public static void logDebug(String tag, String message) {
	}

	public static void logInfo(String tag, String message) {
	}

	public static void logWarning(String tag, String message) {
	}

	public static void logError(String tag, String message, Throwable t) {
	}

	public static void logVerbose(String tag, String message) {
	}

	public static void logWtf(String tag, String message) {
	}
}

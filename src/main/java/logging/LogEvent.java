/*
 * Mutable record of one logging call: level, logger name, source, thread name, message, format
 * arguments, timestamp and throwable. QueueLogger fills it through the setters; the fields are
 * package-private, so code in this package reads them directly, and only source has a getter.
 */
package logging;

import logsource.Source;

public class LogEvent implements LogEntry{
	Level level;
	String loggerName;
	Source source;
	String threadName;
	String message;
	Object[] args;
	long timestamp;
	Throwable throwable;
	
	public Source getSource() {
		return source;
	}
	public void setArgs(Object[] args) {
		this.args = args;
	}
	public void setLevel(Level level) {
		this.level = level;
	}
	public void setSource(Source source) {
		this.source = source;
	}
	public void setLoggerName(String loggerName) {
		this.loggerName = loggerName;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}
	public void setThrowable(Throwable throwable) {
		this.throwable = throwable;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	
}

/*
 * Logger that formats and prints nothing: each trace or debug call becomes a LogEvent appended to
 * the Queue given at construction, leaving output to whatever drains that queue. The logger name
 * is read from the source once, in the constructor. isEnabled returns true, so no call is filtered
 * by level here.
 */
package logging;

import java.util.Queue;

import logapi.Logger;
import logapi.Marker;
import logsource.Source;

public class QueueLogger implements Logger {
	
	Source source;
	String name;
	Queue<LogEvent> queue;
	
	public QueueLogger(Source source, Queue<LogEvent> queue) {
		this.source = source;
		this.name = source.getName();
		this.queue = queue;
	}
	
	private void recordNoMarker(Level level, String msg, Object args[], Throwable t) {
		recordEvent(level, null, msg, args, t);
	}
	
	/**
	 * Stamps the event with the time and the caller's thread name when the log call runs, not when
	 * the queue is drained. The marker is accepted but not stored.
	 */
	private void recordEvent(Level level, Marker marker, String msg,
			Object[] args, Throwable t) {
		LogEvent event = new LogEvent();
		event.setTimestamp(System.currentTimeMillis());
		event.setLevel(level);
		event.setSource(source);
		event.setLoggerName(name);
		event.setMessage(msg);
		event.setArgs(args);
		event.setThrowable(t);
		event.setThreadName(Thread.currentThread().getName());
		queue.add(event);
	}

	@Override
	public void debug(String arg0, Object arg1, Object arg2) {
		recordNoMarker(Level.DEBUG, arg0, new Object[]{arg1, arg2}, null);
		
	}

	@Override
	public void trace(String arg0, Object arg1) {
		recordNoMarker(Level.TRACE, arg0, new Object[]{arg1}, null);
	}

	@Override
	public void trace(String arg0, Object arg1, Object arg2) {
		recordNoMarker(Level.TRACE, arg0, new Object[]{arg1, arg2}, null);
		
	}

	@Override
	public void trace(String arg0) {
		recordNoMarker(Level.TRACE, arg0, null, null);
		
	}

	@Override
	public void debug(String arg0, Object arg1) {
		recordNoMarker(Level.DEBUG, arg0, new Object[]{arg1}, null);
		
	}

	@Override
	public void debug(String arg0, Object... arg1) {
		recordNoMarker(Level.DEBUG, arg0, arg1, null);
		
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void debug(String arg0, Throwable arg1) {
		// The throwable goes in its own field, with args left null.
		recordNoMarker(Level.DEBUG, arg0, null, arg1);
		
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	

}

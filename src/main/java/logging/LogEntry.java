package logging;

import logsource.Source;

/**
 * One recorded log call.
 */
public interface LogEntry {

    Source getSource();
}

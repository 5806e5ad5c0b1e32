/*
 * Uncaught-exception handler that writes the trimmed stack trace to both the daily log and the
 * session log at CRASH level, then passes the exception to the handler it wraps.
 */
package app.crash;

import android.util.Log;

import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import app.logging.LogUploader;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter(Thread.UncaughtExceptionHandler defaultHandler){
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUploader.writeDailyLog(Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.CRASH);
        LogUploader.writeSessionLog(Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.CRASH);

        // Delegating last writes the logs first and still keeps the wrapped handler's normal crash
        // handling.
        defaultHandler.uncaughtException(t,e);
    }
}

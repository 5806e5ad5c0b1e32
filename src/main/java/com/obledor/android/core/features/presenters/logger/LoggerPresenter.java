/*
 * Wraps LogUploader in two ways: static helpers that write, check and package the local log, and
 * an instance flow that uploads logs to an endpoint and reports to a LoggerView.
 * sendLogsToEndpoint validates the input, stores its component tag, shows loading and hands the
 * input to a LogUploader that has this presenter as its upload listener. Results return through
 * the four listener methods, and each hides loading only when no other task for that tag is
 * pending. LogLevel holds the text labels, and LogLevelAlias forwards to LogLevel rather than
 * keeping copies.
 */
package com.obledor.android.core.features.presenters.logger;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.generic.CustomEndpointInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.logger.ResponseLogger;

import app.confirmation.LoggerView;
import app.logging.LogUploader;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class LoggerPresenter extends BasePresenter<LoggerView> implements LogUploader.LogUploadListener, LogUploader.MonitoringListener {

    /**
     * Set by sendLogsToEndpoint and read by the listener callbacks; it keeps its old value when
     * the input is rejected.
     */
    private Integer componentTag;

    /**
     * Writes a message to the log at the given level.
     *
     * @param message the text written to the log
     * @param level   log level, from CRASH to VERBOSE
     */
    public static void configureLogger(String message, LogLevel level) {
        LogUploader.writeDailyLog(message, level);
    }

    public static boolean isLoggingEnabled() {
        // Reports LogUploader.hasLogs, so the answer depends on whether stored logs exist, not on
        // a separate setting.
        return LogUploader.hasLogs();
    }

    /**
     * @return the log file path, or null when none is available
     */
    public static String getLogFilePath() {
        // zipLogs runs on every call, and its boolean decides the result: the zip path is returned
        // only when it reports true.
        if (LogUploader.zipLogs()) {
            return LogUploader.zipFilePath();
        } else {
            return null;
        }
    }

    @Override
    public void onLogResponse(ResponseLogger response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Only getSuccess() of the response reaches the view, through onMessage, the same channel
        // onLogError uses for its description.
        getViewState().onMessage(response.getSuccess());
    }

    @Override
    public void onLogError(String description) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onMessage(description);
    }

    @Override
    public void onLogConfirmed(Response<ResponseGenericConfirmation> responseGenericConfirmation) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A response without a body is confirmed as null, not treated as an error.
        if (responseGenericConfirmation.body() != null) {
            getViewState().onConfirmed(responseGenericConfirmation.body());
        } else {
            getViewState().onConfirmed(null);
        }
    }

    @Override
    public void onLogFailed(String description, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onConfirmationError(description, error);
    }

    /**
     * Sends the stored logs to the endpoint given by the input.
     *
     * @param input container
     */
    public void sendLogsToEndpoint(CustomEndpointInput input) {
        // A null input and a missing service URL both end in notifyLoggingDisabled before
        // componentTag changes or loading is shown, so no loader is left visible.
        if (input == null) {
            notifyLoggingDisabled();
            return;
        }
        if (input.getServiceURL() == null) {
            notifyLoggingDisabled();
            return;
        }
        componentTag = input.getComponentTag();

        // The cast selects the constructor that takes a LogUploadListener, since this presenter
        // also implements MonitoringListener.
        LogUploader uploader = new LogUploader((LogUploader.LogUploadListener) this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        uploader.sendLogs(input);
    }

    private void notifyLoggingDisabled() {
        // The literal text "false" goes through onMessage, the same method that carries server
        // success text and error descriptions, so the view tells these cases apart only by
        // content.
        getViewState().onMessage("false");
    }

    /**
     * Mapped to Log levels Char
     */
    public enum LogLevel {
        /**
         * Each label is a one-letter code, a bar and the level name; CRASH and ERROR share the
         * code E and differ only after the bar.
         */
        CRASH("E|CRASH"),
        DEBUG("D|DEBUG"),
        ERROR("E|ERROR"),
        INFO("I|INFO"),
        WARNING("W|WARNING"),
        VERBOSE("V|VERBOSE");

        private String label;

        LogLevel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * The same levels as LogLevel, under the name some callers use; getLabel() gives the label.
     */
    public enum LogLevelAlias {
        /**
         * Each alias wraps the LogLevel constant of the same name, so both enums give identical
         * labels, e.g. LogLevelAlias.WARNING.getLabel() returns "W|WARNING".
         */
        CRASH(LogLevel.CRASH),
        DEBUG(LogLevel.DEBUG),
        ERROR(LogLevel.ERROR),
        INFO(LogLevel.INFO),
        WARNING(LogLevel.WARNING),
        VERBOSE(LogLevel.VERBOSE);

        private final LogLevel level;

        LogLevelAlias(LogLevel level) {
            this.level = level;
        }

        public LogLevel getLevel() {
            return level;
        }

        public String getLabel() {
            return level.getLabel();
        }
    }
}

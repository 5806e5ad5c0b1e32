/*
 * Writes app log entries to a storage folder, packages them and uploads them in one of two ways.
 * Static writers append one formatted entry per call, either to a fixed crash file or to a per-day
 * file whose older siblings are pruned, and can encrypt each entry with the device key. sendLogs
 * zips the folder, or plaintext cache copies when encryption is on, embeds the zip as Base64 in a
 * JSON crash report, posts it and reports to a LogUploadListener. sendLogsToMonitoring instead
 * turns every entry into its own request item, sends them through the service layer and reports to
 * a MonitoringListener. Both delete the folder and zip once the server confirms.
 */
package app.logging;

import android.os.Build;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.generic.CustomEndpointInput;
import com.obledor.android.core.model.network.CustomConnectionPOSTCall;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.logger.LogRequestIn;
import com.obledor.android.core.model.network.objects.logger.LoggerContext;
import com.obledor.android.core.model.network.request.logger.RequestCrashReport;
import com.obledor.android.core.model.network.request.logger.RequestLogMultipleRequests;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.logger.ResponseLogger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.resources.StringResources;
import app.security.SecureTask;
import app.text.DateFormatFactory;
import app.util.DateHelper;
import app.util.DeviceInfo2;
import app.util.FileHelper;
import app.util.NetworkUtils;
import app.util.VersionUtils;
import app.util.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class LogUploader extends BaseServiceActivity{

    /**
     * Each constructor sets only one of these two listeners, so an instance must call only the
     * send method that matches the listener it was built with.
     */
    private LogUploadListener listener;
    private MonitoringListener monitoringListener;
    /**
     * Static, so it is shared by every instance and accumulates across calls; holds the paths of
     * the decrypted cache copies made by collectLogFiles, which deletePendingFiles removes after a
     * sendLogs response.
     */
    private static List<String> pendingLogFiles = new ArrayList<>();

    public interface MonitoringListener {
        void onLogConfirmed(Response<ResponseGenericConfirmation> responseGenericConfirmationResponse);

        void onLogFailed(String errorMessage, ErrorObj errorObj);
    }

    public interface LogUploadListener {
        void onLogResponse(ResponseLogger responseLogger);

        void onLogError(String errorMessage);
    }

    public LogUploader(LogUploadListener listener) {
        this.listener = listener;
    }

    public LogUploader(MonitoringListener monitoringListener) {
        this.monitoringListener = monitoringListener;
    }

    /**
     * Writes only when the session reports itself expired; otherwise the entry is dropped. The
     * target is "<package> crashLog.srl" inside the log folder, so every call appends to the same
     * file.
     */
    public static void writeSessionLog(String content, LoggerPresenter.LogLevel level) {

        if (!SessionInformation.getInstance().isSessionExpired())
            return;

        FileHelper.removeFile(logFolderPath());

        String folderName = "crashLog";

        String logFileName = String.format("%s %s%s", CoreApplicationClass.getInstance().getPackageName(), folderName, ".srl");

        String filePath = String.format("%s%s%s", logFolderPath(), File.separator, logFileName);

        appendLogEntry(filePath, content, level);
    }

    /**
     * Builds "timestamp|label|content|#|"; for label L and content x that gives
     * "<timestamp>|L|x|#|". When the config flag is on, each entry is encrypted on its own, which
     * is why entries are separated by line separators: decryptEntries splits on them and decrypts
     * each entry independently.
     */
    private static void appendLogEntry(String filePath, String content, LoggerPresenter.LogLevel logLevel) {

        String startLine = "|";
        String endLine = "|#|";

        String timestamp = currentTimestamp();
        String levelPrefix = logLevel.getLabel();

        String fullEntry = String.format("%s%s%s%s", timestamp, startLine, levelPrefix, startLine) +
                content + endLine;

        if (ConfigData.isEncryptLogsContentEnabled())
            fullEntry = SecureTask.encryptWithDeviceKey(fullEntry);

        // An existing file gets a line separator before the new entry, so the first entry of a
        // file has no leading separator.
        if (FileHelper.fileExists(filePath))
            FileHelper.writeFileContent(filePath, System.lineSeparator() + fullEntry);
        else
            FileHelper.writeFile(filePath, fullEntry);
    }

    /**
     * Writes a context.txt into the log folder and zips the whole folder to zipFilePath(); returns
     * the zip helper's result.
     */
    public static boolean zipLogs() {
        // Context carries the OS API level, the custom login value or "", app version name and
        // code, "WIFI" or "MOBILE DATA", device id, device name, local IP and the extras map.
        LoggerContext loggerContext = new LoggerContext("Google", String.valueOf(android.os.Build.VERSION.SDK_INT),
                CustomLogin.getValue() != null ? CustomLogin.getValue() : "",
                VersionUtils.getAppVersionName(), VersionUtils.getAppVersionCode(),
                NetworkUtils.isWifiConnected(CoreApplicationClass.getInstance().getUiContext()) ? "WIFI" : "MOBILE DATA",
                ConfigData.getDeviceId(),
                DeviceInfo2.getDeviceName(),
                NetworkUtils.getLocalIpIfOnline(),
                getExtras());

        RequestCrashReport requestCrashLog = new RequestCrashReport(loggerContext, null);

        FileHelper.removeFile(logFolderPath());
        // context.txt holds the report JSON with a null blob, so the archive carries device and
        // app context next to the log files.
        FileHelper.writeFile(String.format("%s%s%s", logFolderPath(), File.separator, "context.txt"), new Gson().toJson(requestCrashLog));

        // Any previous archive is deleted first, so the zip is rebuilt from the current folder
        // contents.
        if (FileHelper.fileExists(zipFilePath()))
            FileHelper.deleteStoredFile(zipFilePath());

        return ZipUtils.zipFile(logFolderPath(), zipFilePath());
    }

    /**
     * Used when encryption is on: decrypts each log file into a cache folder and zips that cache
     * folder, so the archive holds plaintext rather than the encrypted files.
     */
    private void collectLogFiles() {
        LoggerContext loggerContext = new LoggerContext("Google", String.valueOf(android.os.Build.VERSION.SDK_INT),
                CustomLogin.getValue() != null ? CustomLogin.getValue() : "",
                VersionUtils.getAppVersionName(), VersionUtils.getAppVersionCode(),
                NetworkUtils.isWifiConnected(CoreApplicationClass.getInstance().getUiContext()) ? "WIFI" : "MOBILE DATA",
                ConfigData.getDeviceId(),
                DeviceInfo2.getDeviceName(),
                NetworkUtils.getLocalIpIfOnline(),
                getExtras());

        RequestCrashReport requestCrashLog = new RequestCrashReport(loggerContext, null);

        FileHelper.removeFile(logFolderPath());
        FileHelper.writeFile(String.format("%s%s%s", logFolderPath(), File.separator, "context.txt"), new Gson().toJson(requestCrashLog));

        if (FileHelper.fileExists(logFolderPath())) {
            for (File file : FileHelper.listFiles(logFolderPath())) {
                // Only files whose name contains the package name are treated as logs; context.txt
                // is not copied into the cache folder.
                if (file.getName().contains(CoreApplicationClass.getInstance().getPackageName())) {
                    String rawLog = FileHelper.readFileText(file.getPath());
                    String decryptedLog = decryptEntries(rawLog);
                    // A file with no decryptable entry yields null and is left out of the archive.
                    if (decryptedLog != null) {
                        String cache = FileHelper.createCacheFile("ebkLogs", file.getName(), decryptedLog);
                        if (cache != null)
                            pendingLogFiles.add(cache);
                    }
                }
            }
        }
        // When the list is empty no new zip is built, and buildReportWithBlob reads whatever sits
        // at the zip path, or sends "" if nothing does.
        if (!pendingLogFiles.isEmpty()) {
            if (FileHelper.fileExists(zipFilePath())) {
                FileHelper.deleteStoredFile(zipFilePath());
            }
            ZipUtils.zipFile(String.format("%s/%s", CoreApplicationClass.getInstance().getCacheDir(), "ebkLogs"), zipFilePath());
        }
    }

    /**
     * Same entry format as writeSessionLog, but one file per calendar day, and entries older than
     * seven days are pruned first; also skipped unless the session reports expired.
     */
    public static void writeDailyLog(String content, LoggerPresenter.LogLevel level) {

        if (!SessionInformation.getInstance().isSessionExpired())
            return;

        deleteOldLogs();

        FileHelper.removeFile(logFolderPath());

        Calendar cal = Calendar.getInstance();

        // Despite its name, this holds today's date as yyyy-MM-dd, giving "<package>
        // <yyyy-MM-dd>.srl".
        String folderName = DateFormatFactory.getInstance("yyyy-MM-dd").format(cal.getTime().getTime());

        String logFileName = String.format("%s %s%s", CoreApplicationClass.getInstance().getPackageName(), folderName, ".srl");

        String filePath = String.format("%s%s%s", logFolderPath(), File.separator, logFileName);

        appendLogEntry(filePath, content, level);
    }

    /**
     * Deletes daily log files whose embedded date the helper reports as before the cutoff of seven
     * days ago.
     */
    private static void deleteOldLogs() {
        List<File> files = FileHelper.listFiles(logFolderPath());

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -7);

        String sevenDaysBeforeDate = DateFormatFactory.getInstance("yyyy-MM-dd").format(cal.getTime().getTime());

        // A missing or empty folder leaves nothing to prune.
        if (files == null) {
            return;
        }
        if (files.isEmpty()) {
            return;
        }
        for (File file : files) {
            String dateStr = null;
            // file names look like "<package> <date>.srl"
            String[] parts = file.getName().split(" ");
            // For "<package> <yyyy-MM-dd>.srl", parts[1] is "<yyyy-MM-dd>.srl" and the text before
            // its last dot is the date; a name without a space, such as context.txt, gives no date
            // and is kept.
            if (parts.length > 1) {
                String datePart = parts[1];
                int dotIndex = datePart.lastIndexOf(".");
                dateStr = datePart.substring(0, dotIndex);
            }
            if (dateStr != null) {
                // The cutoff is passed first and the file date second; a null answer keeps the
                // file, and only true deletes it.
                Boolean isBeforeDate = DateHelper.isBeforeWithFormat(sevenDaysBeforeDate, dateStr, "yyyy-MM-dd");
                if (isBeforeDate != null) {
                    if (isBeforeDate) {
                        FileHelper.deleteStoredFile(file.getPath());
                    }
                }
            }
        }
    }

    /**
     * Deletes the cache copies listed in pendingLogFiles; the list itself is not changed.
     */
    private void deletePendingFiles(){
        if (!pendingLogFiles.isEmpty()){
            for (String log : pendingLogFiles) {
                FileHelper.deleteStoredFile(log);
            }
        }
    }

    /**
     * Splits on the line separator that appendLogEntry puts between entries, decrypts each entry
     * and rejoins the results with the same separator.
     */
    private static String decryptEntries(String rawLog) {
        if (rawLog == null)
            return null;
        StringBuilder builder = new StringBuilder();
        for (String entry : rawLog.split(Pattern.quote(System.lineSeparator()))) {
            // Empty lines and entries that fail to decrypt are dropped rather than failing the
            // whole file.
            String decrypted = entry.isEmpty() ? null : SecureTask.decryptWithDeviceKey(entry);
            if (decrypted == null)
                continue;
            if (builder.length() > 0)
                builder.append(System.lineSeparator());
            builder.append(decrypted);
        }
        // Returns null instead of "" when nothing decrypted, so callers can skip the file.
        return builder.length() > 0 ? builder.toString() : null;
    }

    /**
     * Millisecond timestamp; its format contains no "|", so it cannot break the field separators.
     */
    private static String currentTimestamp() {
        Calendar cal = Calendar.getInstance();
        return DateFormatFactory.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSS").format(cal.getTime().getTime());
    }

    private static String logFolderPath() {
        return String.format("%s%s%s", FileHelper.getStoragePath(), File.separator, "ebkLogs");
    }

    /**
     * The zip sits beside the log folder, not inside it, so zipping the folder does not include an
     * earlier archive.
     */
    public static String zipFilePath() {
        return String.format("%s%s%s%s", FileHelper.getStoragePath(), File.separator, "ebkLogs", ".zip");
    }

    /**
     * Reads the zip as Base64, or uses "" when it is missing, and wraps it in a crash report with
     * a fresh context; sendLogs must build the archive before calling this.
     */
    private String buildReportWithBlob() {
        String base64Data = FileHelper.fileExists(zipFilePath()) ? FileHelper.readFileBase64(zipFilePath()) : "";

        LoggerContext loggerContext = new LoggerContext("Google", String.valueOf(android.os.Build.VERSION.SDK_INT),
                CustomLogin.getValue() != null ? CustomLogin.getValue() : "",
                VersionUtils.getAppVersionName(), VersionUtils.getAppVersionCode(),
                NetworkUtils.isWifiConnected(CoreApplicationClass.getInstance().getUiContext()) ? "WIFI" : "MOBILE DATA",
                ConfigData.getDeviceId(),
                DeviceInfo2.getDeviceName(),
                NetworkUtils.getLocalIpIfOnline(),
                getExtras());

        RequestCrashReport requestCrashLog = new RequestCrashReport(loggerContext, null);

        requestCrashLog.setDataBlob(base64Data);

        return new Gson().toJson(requestCrashLog);
    }

    /**
     * Returns an empty map through an anonymous subclass; no extras are added anywhere.
     */
    private static HashMap<String, String> getExtras() {
        return new HashMap<String, String>() {
        };
    }

    /**
     * Counts any file in the folder, context.txt included, not only log files.
     */
    public static boolean hasLogs() {
        List<File> files = FileHelper.listFiles(logFolderPath());
        if (files == null) {
            return false;
        }
        return !files.isEmpty();
    }

    /**
     * Prepares the archive, posts the report with blob to input's service URL and passes the
     * parsed answer to the LogUploadListener.
     */
    public void sendLogs(CustomEndpointInput input) {
        CustomConnectionPOSTCall.ResponseInterface responseInterface = new CustomConnectionPOSTCall.ResponseInterface() {
            @Override
            public void onResponse(String result) {
                // Cache copies are deleted on every response, before parsing, whether or not the
                // upload succeeded.
                deletePendingFiles();
                Gson gson = new Gson();
                try {
                    ResponseLogger responseLogger = gson.fromJson(result, ResponseLogger.class);
                    if (responseLogger == null) {
                        // A null body, a null success field and unparsable JSON all produce the
                        // same literal "false".
                        listener.onLogError("false");
                        return;
                    }
                    if (responseLogger.getSuccess() == null) {
                        listener.onLogError("false");
                        return;
                    }
                    // Only the exact string "true" removes the folder and zip; any other value
                    // keeps them on disk, yet is still passed to onLogResponse.
                    if (responseLogger.getSuccess().equals("true")) {
                        FileHelper.deleteTempFile(logFolderPath());
                        FileHelper.deleteStoredFile(zipFilePath());
                    }
                    listener.onLogResponse(responseLogger);
                } catch (IllegalStateException | JsonSyntaxException exception) {
                    listener.onLogError("false");
                }
            }
        };

        // Chooses the archive source, decrypted cache copies or the raw folder, by the same flag
        // that controls encryption on write.
        if (ConfigData.isEncryptLogsContentEnabled())
            collectLogFiles();
        else
            LogUploader.zipLogs();

        CustomConnectionPOSTCall customConnectionPOSTCall = new CustomConnectionPOSTCall(input.getServiceURL(), buildReportWithBlob(), responseInterface);
        customConnectionPOSTCall.execute();
    }

    public void sendLogsToMonitoring(boolean useCache, HashMap<String, String> headers, BaseInput input) {

        // Error code "24" when the flag is off; the listener gets the generic server error message
        // together with the ErrorObj.
        if (!SessionInformation.getInstance().isAutoRefresh()) {
            ErrorObj errorObj = new ErrorObj("24", null, "Flag sendLogsToMonitoring disabled", null, false);
            monitoringListener.onLogFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), errorObj);
            return;
        }

        // Error code "23" when the folder is empty.
        if (!hasLogs()) {
            ErrorObj errorObj = new ErrorObj("23", null, "No Logs on log folder", null, false);
            monitoringListener.onLogFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_generic_server_error_message), errorObj);
            return;
        }

        BaseServiceActivity.TaskCallback serviceResponse = new BaseServiceActivity.TaskCallback<ResponseGenericConfirmation>() {

            @Override
            public void onTaskFailed(String generalMessage, ErrorObj errorObj) {
                monitoringListener.onLogFailed(generalMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                // Folder and zip are removed only after confirmed success; on failure the logs
                // stay for a later send.
                FileHelper.deleteTempFile(logFolderPath());
                FileHelper.deleteStoredFile(zipFilePath());
                monitoringListener.onLogConfirmed(response);
            }
        };

        ArrayList<LogRequestIn> logRequest = new ArrayList<>();

        List<File> files = FileHelper.listFiles(logFolderPath());
        // hasLogs above has made sure this listing is neither null nor empty.
        for (File file : files) {
            if (file.getName().contains(CoreApplicationClass.getInstance().getPackageName())) {
                String rawLog = FileHelper.readFileText(file.getPath());
                String decryptedLog = rawLog;
                // With encryption off, the file text is used as is.
                if (ConfigData.isEncryptLogsContentEnabled())
                    decryptedLog = decryptEntries(rawLog);
                if (decryptedLog != null) {
                    // entries end with "|#|", their fields are separated by "|"
                    String[] splitLog = decryptedLog.split("\\|#\\|");
                    String logTag = "";
                    for (String item : splitLog) {
                        String[] logEntry = item.split("\\|");
                        // With at least three "|" fields, the third field (index 2) becomes the
                        // tag, and a CRASH value is reported as ERROR; a shorter item keeps the
                        // tag of the item before it, or "" for the first one.
                        if (logEntry.length > 2) {
                            logTag = logEntry[2];
                            if (logTag.equals(LoggerPresenter.LogLevel.CRASH.toString())) {
                                logTag = LoggerPresenter.LogLevel.ERROR.toString();
                            }
                        }
                        // trim removes the line separator left at the start of every entry after
                        // the first.
                        logRequest.add(new LogRequestIn(logTag, item.trim(), null));
                    }
                }
            }
        }

        RequestLogMultipleRequests infoLogBody = new RequestLogMultipleRequests(input.getExtendedProperties(), logRequest);

        // The caller's headers are merged with the input's extra headers, and useCache is passed
        // to the service factory.
        Call<ResponseGenericConfirmation> call = NetworkService
                .create(mergeMaps(headers, input.getCustomExtraHeaders()), useCache)
                .logMultipleRequests(infoLogBody);

        // The component tag from the input identifies this task to the base class's executor.
        executeTask(input.getComponentTag(), call, serviceResponse, ResponseGenericConfirmation.class);

    }
}

/*
 * Runs Retrofit calls through a single pipeline and turns their outcomes into TaskCallback
 * successes or failures. executeTask first records the call in a static pending-task map that all
 * instances share. It then replays stored offline JSON, sends an encrypted copy of the request, or
 * enqueues the call unchanged. Each network callback releases the pending entry before passing the
 * result to onResponse or onFailure. onResponse sorts replies by body type, status and error code,
 * and in offline mode saves successful bodies for later replay. The activity is also the Google
 * API client's connection listener, so getLocation can report the last known position.
 */
package com.obledor.android.core.features.models;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEncrypted;
import com.obledor.android.core.model.network.response.generic.ResponseEncrypted;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util.Logger;
import app.logging.LogUploader;
import app.security.SecureTask;
import app.model2.ServiceActions;
import broadcast.LocalBroadcastHelper;
import app.resources.StringResources;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.RequestBody;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * T is the body type of the Retrofit calls this activity runs; executeTask takes a Call<T> and
 * reports the typed Response<T> to the callback.
 */
public class BaseServiceActivity<T> extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "BaseModel";

    /**
     * Per-instance id of the most recently registered or released task. removeTaskOfPendingHash
     * reads it to drop the id from pendingTaskIds, so releasePendingTask must set it first.
     */
    private Integer pendingTaskId;

    /**
     * Maps keys built by makeTaskKey to the registered Retrofit Call objects. It is shared by
     * every instance and stays null until the first addTaskToPendingHash.
     */
    public static HashMap<String, Object> pendingTasks;
    /**
     * Random ids currently in use, kept only so addTaskToPendingHash never hands out a duplicate.
     */
    private static ArrayList<Integer> pendingTaskIds;


    /**
     * Set by the Google API connection callbacks; getLocation returns null while it is false.
     */
    private boolean locationConnected = false;
    /**
     * Static, so the client built by one instance's initGoogleApiClient is used by all instances.
     */
    private static GoogleApiClient googleApiClient;

    /**
     * Receives the single outcome of executeTask. onTaskFailed gets a display message and an
     * ErrorObj that may be null.
     */
    public interface TaskCallback<T> {

        void onTaskSuccess(Call<T> call, Response<T> response);

        void onTaskFailed(String message, ErrorObj errorObj);
    }

    // Key is the task id followed by the random id, zero-padded to ten digits
    private String makeTaskKey(Integer taskId, Integer id) {
        // Example: taskId 7 and id 4321 give "7" + "000000" + "4321" = "70000004321". Ids come
        // from nextInt(Integer.MAX_VALUE), so they have at most ten digits. The last ten
        // characters therefore always hold the id, which hasPendingTasksFor relies on.
        String taskKey = String.valueOf(taskId);
        String strId = String.valueOf(id);

        if (strId.length() < 10) {
            // strId does not change inside the loop, so exactly 10 - length zeros are appended.
            for (int i = 0; i < 10 - strId.length(); i++) {
                taskKey += "0";
            }
        }

        taskKey += strId;

        return taskKey;
    }

    /**
     * Keys in map2 override equal keys in map1, so {a=1} and {a=2,b=3} merge to {a=2,b=3}. When
     * only one map is non-null, that same instance is returned rather than a copy.
     */
    protected HashMap<String, String> mergeMaps(HashMap<String, String> map1, HashMap<String, String> map2) {
        if (map1 == null && map2 != null) {
            return map2;
        }
        if (map1 != null && map2 == null) {
            return map1;
        }
        if (map1 == null) {
            return null;
        }
        HashMap<String, String> mergedMap = new HashMap<>(map1);
        mergedMap.putAll(map2);
        return mergedMap;
    }


    /**
     * Reads offline/<name>/message.json from the app assets and joins lines with no separator. If
     * the asset is missing, it logs and returns "" or whatever was read before the error.
     */
    private String loadOfflineFromAssets(String nomeServico) {
        String content = "";
        BufferedReader in = null;
        try {

            in = new BufferedReader(new InputStreamReader(CoreApplicationClass.getInstance().getUiContext().getAssets().open("offline/" + nomeServico + "/message.json"), "UTF-8"));

            String str;

            while ((str = in.readLine()) != null) {
                content += str;
            }

        } catch (IOException e) {
            Logger.logVerbose("BaseTask", "getContentFromAssets not found: offline/" + nomeServico + "/message.json");
        } finally {
            // Closing in finally releases the reader even when open or readLine fails; errors from
            // close are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }


        return content;
    }

    /**
     * Strips the ten-digit id suffix and compares the remainder with the task id; for example,
     * "70000004321" matches taskId 7. Keys of ten characters or fewer are skipped.
     */
    private static boolean hasPendingTasksFor(Integer taskId) {
        String taskIdStr = String.valueOf(taskId);
        boolean found = false;

        for (String key : pendingTasks.keySet()) {
            if (key.length() > 10 && key.substring(0, key.length() - 10).equals(taskIdStr)) {
                found = true;
            }
        }

        return found;
    }

    /**
     * Prefers the copy saved on external storage and falls back to the bundled asset. It returns
     * "" when neither has content.
     */
    private String getOfflineContent(String action) {
        String content;
        content = readOfflineFile(action);
        if (content == null || content.isEmpty()) {
            content = loadOfflineFromAssets(action);
        }
        return content != null ? content : "";
    }

    /**
     * Joins lines with a space. content is set only after the whole file is read, so any
     * exception, such as a missing file, is logged and yields "".
     */
    private String readOfflineFile(String action) {
        String content = "";

        try {
            File sdcard = new File("/sdcard/" + SessionInformation.getInstance().getStorageFolder() + "/offline/" + action + "/message.json");

            FileInputStream in = new FileInputStream(sdcard);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();

            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append(" ");
            }
            br.close();
            content = sb.toString();
            in.close();
        } catch (Exception e) {
            Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
        }

        return content;
    }

    /**
     * Encryption applies only when the config flag is on. A URL is exempt when base URL +
     * exception equals it exactly; for example, base + "login" exempts only the full login URL.
     */
    private static boolean shouldEncryptBody(String url) {
        boolean shouldEncrypt = false;
        //read encrypt_body config
        if (ConfigData.isEncryptBodyEnabled()) {
            shouldEncrypt = true;
            if (SessionInformation.getInstance() != null && SessionInformation.getInstance().getEncryptBodyExceptions() != null) {
                for (String encryptBodyException : SessionInformation.getInstance().getEncryptBodyExceptions()) {
                    if ((SessionInformation.getInstance().getBaseUrl() + encryptBodyException).equals(url)) {
                        shouldEncrypt = false;
                        break;
                    }
                }
            }
        }
        return shouldEncrypt;
    }

    /**
     * Null-safe and synchronized entry point for hasPendingTasksFor; it returns false before any
     * task has been registered.
     */
    public static synchronized boolean existPendingTasks(Integer taskId) {
        if (pendingTasks != null && taskId != null)
            return hasPendingTasksFor(taskId);
        else
            return false;
    }

    public static void removeAllTaskToPendingHash(Object taskObject) {
        pendingTasks.values().remove(taskObject.hashCode());
    }

    /**
     * Returns the random id, not the key. The key can be rebuilt only by combining this id with
     * the same taskId.
     */
    public Integer addTaskToPendingHash(Integer taskId, Object taskObject) {
        Random rand = new SecureRandom();
        int id;

        if (pendingTaskIds == null)
            pendingTaskIds = new ArrayList<>();

        // Redraws until the id is unused, so concurrent tasks with the same taskId still get
        // distinct keys.
        do {
            id = rand.nextInt(Integer.MAX_VALUE);
        } while (pendingTaskIds.contains(id));

        pendingTaskIds.add(id);

        String taskKey = makeTaskKey(taskId, id);

        if (pendingTasks == null)
            pendingTasks = new HashMap<>();

        pendingTasks.put(taskKey, taskObject);

        return id;
    }

    /**
     * The Call is registered, then answered offline, re-sent encrypted, or enqueued. Every path
     * ends in onResponse or onFailure, which call the TaskCallback. responseClass is the Gson
     * target for offline and decrypted JSON.
     */
    public void executeTask(final int taskId, final Call<T> call, final TaskCallback<T> callback, final Class responseClass) {

        LogUploader.writeDailyLog("SERVICES|REQUEST|" + call.request().url().toString(), LoggerPresenter.LogLevel.INFO);

        Integer newPendingId = null;
        // Calls whose response class has the same simple name as ResponsePreLoginWidgets are not
        // registered. requestTaskId then stays null and releasePendingTask does nothing for them.
        if (!responseClass.getSimpleName().equals(ResponsePreLoginWidgets.class.getSimpleName()))
            newPendingId = pendingTaskId = addTaskToPendingHash(taskId, call);
        final Integer requestTaskId = newPendingId;

        if (SessionInformation.getInstance().isOfflineMode()) {
            // The action is the request URL with the base URL removed; for example, base +
            // "accounts/list" gives "accounts/list". It names the offline folder.
            String action = call.request().url().toString().replace(SessionInformation.getInstance().getBaseUrl(), "");
            String offlineData = getOfflineContent(action);
            if (offlineData.isEmpty()) {
                Logger.logDebug(TAG, "Offline data is empty");
                // No stored data is treated like a network failure, so the callback gets the
                // generic error message.
                onFailure(call, new Throwable("No Offline Data"), callback);
            } else {
                Logger.logDebug(TAG, "Offline data received");
                Gson gson = new Gson();
                // The parsed offline JSON is wrapped as a successful Response so onResponse
                // applies the same checks as for live replies.
                Response<T> data = (Response<T>) Response.success(gson.fromJson(offlineData, responseClass));
                onResponse(call, data, callback);
            }
        } else {
            if (shouldEncryptBody(call.request().url().toString())) {
                // The headers are copied so the replacement request built by NetworkService
                // carries them too.
                HashMap<String, String> requestHeaderMap = new HashMap<String, String>();
                if (call.request().headers() != null) {
                    for (String key : call.request().headers().names()) {
                        requestHeaderMap.put(key, call.request().headers().get(key));
                    }
                }
                Call<ResponseEncrypted> encryptedCall = null;
                // The body is read as bytes before the original call is cancelled. A request
                // without a body, such as a GET, leaves bodyContent null.
                okio.ByteString content = call.request().body() != null ? NetworkService.content(call.request().body()) : null;
                String bodyContent = content != null ? content.utf8() : null;
                if (bodyContent != null) {
                    bodyContent = SecureTask.encryptWithDeviceKey(bodyContent);
                    // The original call is cancelled because the encrypted call sends the request
                    // in its place.
                    call.cancel();
                }

                // Only POST, GET and DELETE get an encrypted equivalent; any other method leaves
                // encryptedCall null.
                switch (call.request().method()) {
                    case "POST":
                        encryptedCall = NetworkService.create(requestHeaderMap, false).postEncrypted(call.request().url().toString(), new RequestEncrypted(bodyContent));
                        break;
                    case "GET":
                        encryptedCall = NetworkService.create(requestHeaderMap, false).getEncrypted(call.request().url().toString());
                        break;
                    case "DELETE":
                        encryptedCall = NetworkService.create(requestHeaderMap, false).deleteEncrypted(call.request().url().toString(), new RequestEncrypted(bodyContent));
                        break;
                }

                if (encryptedCall != null) {
                    encryptedCall.enqueue(new Callback<ResponseEncrypted>() {
                        @Override
                        public void onResponse(Call<ResponseEncrypted> encryptCall, Response<ResponseEncrypted> responseEncrypted) {
                            // The pending entry is released before decrypting, so a parse error
                            // further on cannot leave the task registered.
                            releasePendingTask(taskId, requestTaskId);

                            String data = null;
                            if (responseEncrypted != null) {
                                if (responseEncrypted.body() != null) {
                                    // Only the data field of the encrypted envelope is decrypted.
                                    // With no body, data stays null, Gson returns null, and
                                    // onResponse takes its no-body failure path.
                                    data = SecureTask.decryptWithDeviceKey(responseEncrypted.body().getData());
                                }
                            }
                            Gson gson = new Gson();
                            T dataRes = null;
                            dataRes = (T) gson.fromJson(data, responseClass);

                            //noinspection unchecked
                            Response<T> response = Response.success(dataRes, responseEncrypted.headers());
                            // The original call is passed on, not encryptCall, so logs and
                            // callbacks see the caller's request URL.
                            BaseServiceActivity.this.onResponse(call, response, callback);
                        }

                        @Override
                        public void onFailure(Call<ResponseEncrypted> encryptCall, Throwable t) {
                            releasePendingTask(taskId, requestTaskId);

                            BaseServiceActivity.this.onFailure(call, t, callback);
                        }
                    });
                } else {
                    // No callback will fire for this call, so the task is released here.
                    releasePendingTask(taskId, requestTaskId);
                    onFailure(call, new Throwable("Unsupported method for encrypted body"), callback);
                }
            } else {
                // Unencrypted path: Retrofit's own callbacks release the task and forward the
                // result unchanged.
                call.enqueue(new Callback<T>() {

                    @Override
                    public void onResponse(Call<T> call, Response<T> response) {
                        releasePendingTask(taskId, requestTaskId);

                        BaseServiceActivity.this.onResponse(call, response, callback);
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable t) {
                        releasePendingTask(taskId, requestTaskId);

                        BaseServiceActivity.this.onFailure(call, t, callback);
                    }
                });
            }
        }
    }

    /**
     * Does nothing for unregistered calls (id null). It sets pendingTaskId before removal because
     * removeTaskOfPendingHash reads that field.
     */
    private void releasePendingTask(int taskId, Integer id) {
        if (id != null) {
            pendingTaskId = id;
            removeTaskOfPendingHash(makeTaskKey(taskId, id));
        }
    }

    /**
     * Removes the key, then the id stored in pendingTaskId from the in-use list so the id can be
     * drawn again.
     */
    public void removeTaskOfPendingHash(String key) {
        pendingTasks.remove(key);
        if (pendingTaskId != null)
            pendingTaskIds.remove(pendingTaskId);
    }

    /**
     * Removes the first map entry whose value equals taskObject. pendingTaskIds is left untouched.
     */
    public void removeTaskToPendingHash(Object taskObject) {
        pendingTasks.values().remove(taskObject);
    }

    /**
     * Returns null until the client reports it is connected.
     */
    public Location getLocation() {

        if (locationConnected) {
            // Returns null only when neither fine nor coarse location permission is granted;
            // either one is enough.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                return null;
            }
            // This is the last known fix, which can be null; it is returned as is after logging.
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

            if (lastLocation != null) {

                double latitude = lastLocation.getLatitude();
                double longitude = lastLocation.getLongitude();

                Logger.logDebug(TAG, "latitude: " + latitude + " longitude: " + longitude);
            }
            return lastLocation;
        } else {
            return null;
        }
    }

    public void initGoogleApiClient() {
        // Builds the client with the application context, adding only the location API and this
        // activity as both listeners. It does not connect the client.
        googleApiClient = (new GoogleApiClient.Builder(CoreApplicationClass.getInstance().getApplicationContext(), this, this)).addApi(LocationServices.API).build();
    }

    @Override
    public void onConnected(Bundle bundle) {
        locationConnected = true;
    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {
        locationConnected = false;
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        locationConnected = false;
    }

    /**
     * Logs the failure, maps the throwable to an error code, and always reports the generic server
     * error message.
     */
    public void onFailure(Call<T> call, Throwable t, TaskCallback<T> taskCallback) {
        Logger.logDebug(TAG, "onFailure : " + call.request().url() + " \n Throwable: " + t.toString());
        try {
            LogUploader.writeDailyLog("SERVICES|RESPONSE ERROR|" + call.request().url().toString() + "|ERROR|" + Log.getStackTraceString(t).trim(), LoggerPresenter.LogLevel.ERROR);

            ErrorObj errorObj = null;

            // A refused connection is also written to the session log at crash level and gets
            // error code "1009".
            if (t instanceof ConnectException) {
                String log = "SERVICES|RESPONSE ERROR|" + call.request().url().toString() + "|ERROR|" + Log.getStackTraceString(t).trim();
                LogUploader.writeDailyLog(log, LoggerPresenter.LogLevel.CRASH);
                LogUploader.writeSessionLog(log, LoggerPresenter.LogLevel.CRASH);

                errorObj = new ErrorObj("1009", null, null, null, false);
            }

            // Timeouts get code "1001". Any other throwable leaves errorObj null.
            if (t instanceof SocketTimeoutException || t instanceof ConnectTimeoutException) {
                errorObj = new ErrorObj("1001", null, null, null, false);
            }
            taskCallback.onTaskFailed(CoreApplicationClass.getInstance().getUiContext().getString(StringResources.error_generic_server_error_message), errorObj);
        } catch (NullPointerException e) {
            Logger.logDebug(TAG, e.getMessage());
        }
    }

    /**
     * The checks run in order: missing body, non-ResponseObject body, missing status, non-"Ok"
     * status, missing Result, then success. Each failing branch calls onTaskFailed once and
     * returns.
     */
    public void onResponse(Call<T> call, Response<T> response, TaskCallback<T> taskCallback) {
        Gson gson = new Gson();
        // The body is serialized once and reused for the Result check, debug logs and offline
        // storage.
        String respJson = gson.toJson(response.body());

        if (response.body() == null) {
            ErrorObj error = null;

            if (response.raw() != null) {
                // The HTTP status becomes the error code; for example, a 500 reply with no body
                // gives "500", along with its headers.
                error = new ErrorObj(String.valueOf(response.raw().code()), null, null, null, false);
                if (response.headers() != null) {
                    error.setHeaders(new HashMap<>(response.headers().toMultimap()));
                }
            }

            LogUploader.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:No Response Body", LoggerPresenter.LogLevel.INFO);
            if (taskCallback != null) {
                //?noinspection ConstantConditions
                taskCallback.onTaskFailed(CoreApplicationClass.getInstance().getUiContext().getString(StringResources.error_generic_server_error_message), error);
            }
            return;
        }

        // Bodies that are not ResponseObject have no status to check, so they count as success
        // right away.
        if (!(response.body() instanceof ResponseObject)) {
            //noinspection unchecked
            taskCallback.onTaskSuccess(call, response);
            LogUploader.writeDailyLog("SERVICES|RESPONSE SUCCESS|" + call.request().url().toString(), LoggerPresenter.LogLevel.INFO);
            return;
        }
        // get product container and handle all what occurred on request
        ResponseObject p = (ResponseObject) response.body();

        if (response.headers() != null) {
            // Response headers are copied onto the body so the callback can read them.
            p.setHeaders(new HashMap<>(response.headers().toMultimap()));
        }

        if (p.getStatus() == null) {
            // Code "8" marks a reply without a status. The missing-Result branch reuses it.
            ErrorObj error = new ErrorObj("8", null, null, null, false);
            if (response.headers() != null) {
                error.setHeaders(new HashMap<>(response.headers().toMultimap()));
            }
            LogUploader.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:No Result", LoggerPresenter.LogLevel.INFO);
            //noinspection ConstantConditions
            taskCallback.onTaskFailed(CoreApplicationClass.getInstance().getUiContext().getString(StringResources.error_generic_server_error_message), error);
            return;
        }
        // The comparison is case-sensitive, so a status of "OK" takes the error branch.
        if (!p.getStatus().equals("Ok")) {
            // A failed status without an error object gives the generic message and a null
            // ErrorObj.
            if (p.getError() == null) {
                try {
                    //noinspection ConstantConditions
                    taskCallback.onTaskFailed(CoreApplicationClass.getInstance().getUiContext().getString(StringResources.error_generic_server_error_message), null);
                } catch (NullPointerException e) {
                    Logger.logDebug(TAG, e.getMessage());
                }
                return;
            }
            // Pop alert message business error
            if (p.getError().getCode().equals("COR:0002") || p.getError().getCode().equals("APP:128")) {
                LogUploader.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:No Session", LoggerPresenter.LogLevel.INFO);
                Logger.logWarning(TAG, "showErrorMessageServiceNoSession" + " || " + ServiceActions.errorMessageAction);
                try {
                    // For these two codes, a broadcast is sent and the method returns without
                    // calling the callback. If sending throws, handling falls through to the
                    // normal error path.
                    LocalBroadcastHelper.getInstance(this).sendBroadcast(new Intent(ServiceActions.errorMessageAction));
                    return;
                } catch (Exception e) {
                    Logger.logDebug(TAG, e.getMessage());
                }
            }
            // Pop alert message
            if (response.headers() != null) {
                // The headers are attached to the error object so the callback can inspect them.
                HashMap map = new HashMap<>(response.headers().toMultimap());
                p.getError().setHeaders(map);
            }
            // The server's message is shown only when the error is flagged visible to a human;
            // otherwise the generic text is used. Both cases pass the server error object.
            try {
                //noinspection unchecked

                if (!p.getError().isVisibleToHuman()) {
                    Logger.logDebug(TAG, respJson);
                    taskCallback.onTaskFailed(CoreApplicationClass.getInstance().getUiContext().getString(StringResources.error_generic_server_error_message), p.getError());
                } else {
                    Logger.logDebug(TAG, respJson);
                    taskCallback.onTaskFailed(p.getError().getMessage(), p.getError());
                }
            } catch (NullPointerException e) {
                Logger.logDebug(TAG, e.getMessage());
            }
            if (p.getError().getMessage() != null)
                LogUploader.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:" + p.getError().getMessage(), LoggerPresenter.LogLevel.INFO);
            return;
        }

        // Check if else there is no result or null
        boolean isResult = false;
        boolean isResultNull = false;
        JsonParser parser = new JsonParser();
        // Gson's default serialization leaves out null fields, so a null Result property has no
        // key in respJson and counts as missing.
        JsonObject object = parser.parse(respJson).getAsJsonObject();

        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equals("Result")) {
                isResult = true;
                isResultNull = entry.getValue() == null;
                break;
            }
        }

        if (!isResult || isResultNull) {
            // The account refresh (cache cleared, optional broadcast) runs even when the reply
            // carries no result.
            if (p.getRefreshAccounts()) {
                Logger.logVerbose("getRefreshAccounts()", p.getRefreshAccounts().toString());
                NetworkService.cleanCache();
                if (ConfigData.getReceiveRefreshAccountsNotification()) {
                    LocalBroadcastHelper.getInstance(this).sendBroadcast(new Intent(ServiceActions.refreshAccountsAction));
                }
            }

            try {
                //noinspection unchecked
                ErrorObj error = new ErrorObj("8", null, null, null, false);
                if (response.headers() != null) {
                    error.setHeaders(new HashMap<>(response.headers().toMultimap()));
                }
                LogUploader.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:No Result", LoggerPresenter.LogLevel.INFO);
                //noinspection ConstantConditions
                taskCallback.onTaskFailed(CoreApplicationClass.getInstance().getUiContext().getString(StringResources.error_generic_server_error_message), error);

            } catch (NullPointerException e) {
                Logger.logDebug(TAG, e.getMessage());
            }
            return;
        }

        // Same refresh handling as above, done before the success callback so it sees a cleared
        // cache.
        if (p.getRefreshAccounts()) {
            Logger.logVerbose("getRefreshAccounts()", p.getRefreshAccounts().toString());
            NetworkService.cleanCache();
            if (ConfigData.getReceiveRefreshAccountsNotification()) {
                LocalBroadcastHelper.getInstance(this).sendBroadcast(new Intent(ServiceActions.refreshAccountsAction));
            }
        }

        try {
            Logger.logDebug(TAG, respJson);
            taskCallback.onTaskSuccess(call, response);
            LogUploader.writeDailyLog("SERVICES|RESPONSE SUCCESS|" + call.request().url().toString(), LoggerPresenter.LogLevel.INFO);
            // In offline mode, content replayed from assets is copied to the external-storage
            // file; an existing file is left unchanged.
            String action = call.request().url().toString().replace(SessionInformation.getInstance().getBaseUrl(), "");
            if (SessionInformation.getInstance().isOfflineMode()) {
                writeForOffline(action, respJson);
            }
        } catch (NullPointerException e) {
            Logger.logDebug(TAG, e.getMessage());
            LogUploader.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url().toString() + "|ERROR:" + e.getMessage(), LoggerPresenter.LogLevel.INFO);
            //noinspection ConstantConditions
            taskCallback.onTaskFailed(response.raw().message(), null);
        }

    }

    /**
     * Creates the folder as needed and writes only when message.json does not exist yet, so the
     * first stored response is kept. It returns false only on IOException.
     */
    public Boolean writeForOffline(String nomeServico, String result) {
        try {
            String path = "/sdcard/" + SessionInformation.getInstance().getStorageFolder() + "/offline/" + nomeServico;
            File dirs = new File(path);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            File file = new File(path + "/message.json");
            if (!file.exists()) {
                file.createNewFile();
                BufferedWriter out = new BufferedWriter(new FileWriter(file, true));
                out.append(result);
                out.close();
            }
        } catch (IOException e) {
            Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
            return false;
        }
        return true;
    }
}

/*
 * Sends one HTTP POST for each execute call and reports the result once through the callback.
 * execute starts a new worker thread that runs post, then hands the result to the main looper. The
 * callback therefore runs on the main thread whether the request worked or failed. post opens the
 * connection, writes the UTF-8 body with a fixed length, and returns the joined body lines of a
 * 2xx answer, or null for any other status or error.
 */
package com.obledor.android.core.model.network;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import util.AppLogger;

/**
 * Posts a JSON body to an address outside the app's services (the log upload endpoint) on a
 * background thread, and hands the response text to the ResponseInterface on the main thread:
 * the body of a 2xx answer, otherwise null.
 */
public class CustomConnectionPOSTCall {

    private static final String TAG = CustomConnectionPOSTCall.class.getSimpleName();
    /**
     * Used for both the connect timeout and the read timeout, 60 seconds each, so a slow server
     * can hold back the callback for more than a minute.
     */
    private static final int TIMEOUT_MS = 60000;

    private final String serviceUrl;
    private final String body;
    private final ResponseInterface responseInterface;

    public interface ResponseInterface {
        void onResponse(String result);
    }

    public CustomConnectionPOSTCall(String serviceUrl, String body, ResponseInterface responseInterface) {
        this.serviceUrl = serviceUrl;
        this.body = body;
        this.responseInterface = responseInterface;
    }

    /**
     * Each call starts a new thread and sends the request again, so calling it twice posts twice.
     */
    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = post();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback the request is still sent, and only the result is
                        // dropped.
                        if (responseInterface != null) {
                            responseInterface.onResponse(result);
                        }
                    }
                });
            }
        }, TAG).start();
    }

    private String post() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serviceUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // A null body is sent as empty, with a Content-Length of 0.
            byte[] payload = (body != null ? body : "").getBytes(StandardCharsets.UTF_8);
            // The length is counted in bytes after encoding, so "é" counts as 2.
            connection.setFixedLengthStreamingMode(payload.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload);
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 gives null without reading the error body. A rejection
            // therefore looks the same to the callback as a network failure.
            if (code < 200 || code >= 300) {
                return null;
            }
            return read(connection.getInputStream());
        } catch (IOException | RuntimeException e) {
            AppLogger.logError(TAG, "Error posting to " + serviceUrl, e);
            return null;
        } finally {
            // Disconnect runs on every path, success or failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            // readLine drops line breaks, so a body of the two lines "a" and "b" comes back as
            // "ab". An empty 2xx body gives "", not null.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        }
        return sb.toString();
    }
}

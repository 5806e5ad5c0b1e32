package com.obledor.android.core.model.network.response.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the log collector to an uploaded log report. Success is a string: the logs are deleted
 * on the device only when it is "true".
 */
public class ResponseLogger implements Serializable {

    private static final long serialVersionUID = -3307961284516632011L;

    @SerializedName("Success")
    private String success;
    @SerializedName("Message")
    private String message;

    public ResponseLogger(String success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResponseLogger{" +
                "success='" + success + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}

package com.obledor.android.core.model.network.objects.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One log line sent to the monitoring service, with its tag and, if any, the time it was written.
 */
public class LogRequestIn implements Serializable {

    private static final long serialVersionUID = 4296612945660890104L;

    @SerializedName("Tag")
    private String tag;
    @SerializedName("Message")
    private String message;
    @SerializedName("Date")
    private String date;

    public LogRequestIn() {
    }

    public LogRequestIn(String tag, String message, String date) {
        this.tag = tag;
        this.message = message;
        this.date = date;
    }

    @Override
    public String toString() {
        return "LogRequestIn{" +
                "tag='" + tag + '\'' +
                ", message='" + message + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}

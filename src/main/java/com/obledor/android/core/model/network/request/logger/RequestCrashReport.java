/*
 * Bundles a report: a LoggerContext under "Context" and a string payload under "DataBlob". Its
 * constructor takes no properties list, so the implicit RequestObject() call leaves
 * extendedProperties as a new empty list.
 */
package com.obledor.android.core.model.network.request.logger;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.logger.LoggerContext;
import com.obledor.android.core.model.network.request.generic.RequestObject;

/**
 * Crash/log report: the device and app context, plus the zipped logs as base64 in dataBlob.
 */
public class RequestCrashReport extends RequestObject {

    @SerializedName("Context")
    private LoggerContext context;
    @SerializedName("DataBlob")
    private String dataBlob;

    public RequestCrashReport(LoggerContext context, String dataBlob) {
        this.context = context;
        this.dataBlob = dataBlob;
    }

    public LoggerContext getContext() {
        return context;
    }

    public void setContext(LoggerContext context) {
        this.context = context;
    }

    public String getDataBlob() {
        return dataBlob;
    }

    public void setDataBlob(String dataBlob) {
        this.dataBlob = dataBlob;
    }

    @Override
    public String toString() {
        // The blob is replaced by <hidden> whenever it is set, so printing the request shows the
        // context but not the payload.
        return "RequestCrashReport{" +
                "context=" + context +
                ", dataBlob=" + (dataBlob != null ? "<hidden>" : null) +
                '}';
    }
}

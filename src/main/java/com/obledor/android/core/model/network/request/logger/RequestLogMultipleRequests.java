/*
 * Request body that sends a batch of LogRequestIn entries under the key "Logs", together with
 * RequestObject's extended properties.
 */
package com.obledor.android.core.model.network.request.logger;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.logger.LogRequestIn;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestLogMultipleRequests extends RequestObject {

    /**
     * The only constructor replaces this empty list with its argument. logs therefore holds
     * whatever list the caller passed, including null, and shares it with the caller rather than
     * copying it.
     */
    @SerializedName("Logs")
    private List<LogRequestIn> logs = new ArrayList<>();

    public RequestLogMultipleRequests(List<ExtendedPropertie> extendedProperties, List<LogRequestIn> logs) {
        super(extendedProperties);
        this.logs = logs;
    }

    public List<LogRequestIn> getLogs() {
        return logs;
    }

    public void setLogs(List<LogRequestIn> logs) {
        this.logs = logs;
    }

    @Override
    public String toString() {
        return "RequestLogMultipleRequests{" +
                "logs=" + logs +
                '}';
    }
}

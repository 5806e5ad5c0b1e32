package com.obledor.android.core.model.network.objects.scheduled;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Scheduled (future or recurring) order; the status is the code of a SchedulingStatus as text.
 */
public class ScheduledItem implements Serializable {

    private static final long serialVersionUID = 2511445439681779465L;

    @SerializedName("Status")
    private String status;
    @SerializedName("OperationReference")
    private String operationReference;
    @SerializedName("ScheduledId")
    private String scheduledId;

    public ScheduledItem() {
    }

    public String getStatus() {
        return status;
    }

    public String getOperationReference() {
        return operationReference;
    }

    /**
     * The id the server cancels the order by.
     */
    public String getScheduledId() {
        return scheduledId;
    }

    @Override
    public String toString() {
        return "ScheduledItem{" +
                "status='" + status + '\'' +
                ", operationReference='" + operationReference + '\'' +
                ", scheduledId='" + scheduledId + '\'' +
                '}';
    }
}

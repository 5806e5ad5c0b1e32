/*
 * Carries one status option, a code and its label, as Gson reads them from JSON; both stay strings
 * and are only exposed and printed.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Operation status the history can be filtered by.
 */
public class OperationStatusIn implements Serializable {

    private static final long serialVersionUID = 134702663391082011L;

    /**
     * A string code, unlike the integer OperationStatusId that Operation and OperationDetail
     * carry, so it must be parsed before it can be given to OperationStatusType.fromId.
     */
    @SerializedName("OperationStatus")
    private String operationStatus;
    @SerializedName("Description")
    private String description;

    public OperationStatusIn() {
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "OperationStatusIn{" +
                "operationStatus='" + operationStatus + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}

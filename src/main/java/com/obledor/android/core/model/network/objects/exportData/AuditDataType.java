/*
 * Pairs a numeric data type id with its description. Gson reads it from JSON, and it is exposed
 * only through getters.
 */
package com.obledor.android.core.model.network.objects.exportData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Kind of personal data the customer can ask to export.
 */
public class AuditDataType implements Serializable {

    private static final long serialVersionUID = 136848220267515638L;

    /**
     * Compare these ids with equals, because == on two Integer objects compares references and can
     * fail for values outside the cached range of -128 to 127.
     */
    @SerializedName("AuditDataTypeId")
    private Integer auditDataTypeId;
    @SerializedName("Description")
    private String description;

    public AuditDataType() {
    }

    public Integer getAuditDataTypeId() {
        return auditDataTypeId;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "AuditDataType{" +
                "auditDataTypeId=" + auditDataTypeId +
                ", description='" + description + '\'' +
                '}';
    }
}

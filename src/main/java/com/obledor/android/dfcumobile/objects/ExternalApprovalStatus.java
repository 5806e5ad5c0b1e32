package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Status of an external approval request: its code (1 = pending, the only one that can still be approved or declined) and its name.
 */
public class ExternalApprovalStatus implements Serializable {

    @SerializedName("Code")
    private int code;

    @SerializedName("Description")
    private String description;

    public ExternalApprovalStatus() {
    }

    public ExternalApprovalStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

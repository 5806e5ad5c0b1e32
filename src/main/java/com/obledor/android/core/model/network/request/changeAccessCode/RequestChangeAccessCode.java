/*
 * Builds the body for an access code change from four values that the constructor stores as given.
 * The old and new codes are held as plain strings in memory for the life of the object, and
 * toString reveals only whether each one is set.
 */
package com.obledor.android.core.model.network.request.changeAccessCode;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;

/**
 * Changes one access code of the user. No extended properties are sent.
 */
public class RequestChangeAccessCode extends RequestObject {

    @SerializedName("Username")
    private String username;
    @SerializedName("OldAccessCode")
    private String oldAccessCode;
    @SerializedName("NewAccessCode")
    private String newAccessCode;
    @SerializedName("AccessCodeId")
    private int accessCodeId;

    /**
     * No explicit super call is written, so the no-argument RequestObject constructor runs
     * implicitly; that constructor must exist for this class to compile.
     */
    public RequestChangeAccessCode(String username, String oldAccessCode, String newAccessCode, int accessCodeId) {
        this.username = username;
        this.oldAccessCode = oldAccessCode;
        this.newAccessCode = newAccessCode;
        this.accessCodeId = accessCodeId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOldAccessCode() {
        return oldAccessCode;
    }

    public void setOldAccessCode(String oldAccessCode) {
        this.oldAccessCode = oldAccessCode;
    }

    public String getNewAccessCode() {
        return newAccessCode;
    }

    public void setNewAccessCode(String newAccessCode) {
        this.newAccessCode = newAccessCode;
    }

    public int getAccessCodeId() {
        return accessCodeId;
    }

    public void setAccessCodeId(int accessCodeId) {
        this.accessCodeId = accessCodeId;
    }

    @Override
    public String toString() {
        // Each code prints as <hidden> when present and as null when absent, so logs show which
        // values were filled without showing the values.
        return "RequestChangeAccessCode{" +
                "username='" + username + '\'' +
                ", oldAccessCode=" + (oldAccessCode != null ? "<hidden>" : null) +
                ", newAccessCode=" + (newAccessCode != null ? "<hidden>" : null) +
                ", accessCodeId=" + accessCodeId +
                '}';
    }
}

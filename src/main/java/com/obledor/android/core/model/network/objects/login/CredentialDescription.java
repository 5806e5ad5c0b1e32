/*
 * Describes one credential option as Gson reads it. isPrimary is public and also has a getter and
 * setter, so code may change it directly or through the setter; both reach the same field.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Credential the user can log in with: its access code type and whether it is the primary one (1).
 */
public class CredentialDescription implements Serializable {

    private static final long serialVersionUID = 1543525974318546149L;

    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;
    /**
     * Integer, so a missing IsPrimary is null. Integer.valueOf(1).equals(getIsPrimary()) tests for
     * primary without risking a NullPointerException from unboxing.
     */
    @SerializedName("IsPrimary")
    public Integer isPrimary;

    public CredentialDescription() {
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public Integer getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Integer isPrimary) {
        this.isPrimary = isPrimary;
    }

    @Override
    public String toString() {
        return "CredentialDescription{" +
                "accessCodeTypeId=" + accessCodeTypeId +
                ", isPrimary=" + isPrimary +
                '}';
    }
}

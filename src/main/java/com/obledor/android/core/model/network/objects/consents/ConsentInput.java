/*
 * Builds the answer sent back for one consent, pairing the consent and version ids with the
 * accepted flag. Gson writes the fields under the annotated keys.
 */
package com.obledor.android.core.model.network.objects.consents;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the customer to one version of a consent.
 */
public class ConsentInput implements Serializable {

    private static final long serialVersionUID = 2203916249117382640L;

    @SerializedName("ConsentId")
    private Integer consentId;
    @SerializedName("VersionId")
    private Integer versionId;
    @SerializedName("Accepted")
    private Boolean accepted;

    /**
     * Gson can use this empty constructor to create an instance when reading JSON, and the fields
     * stay null until the JSON sets them.
     */
    public ConsentInput() {
    }

    /**
     * Stores the values as given, with no null checks. Gson leaves out a null field when
     * serializing unless it is set to serialize nulls.
     */
    public ConsentInput(Integer consentId, Integer versionId, Boolean accepted) {
        this.consentId = consentId;
        this.versionId = versionId;
        this.accepted = accepted;
    }

    public Integer getConsentId() {
        return consentId;
    }

    public Integer getVersionId() {
        return versionId;
    }

    public Boolean getAccepted() {
        return accepted;
    }

    @Override
    public String toString() {
        return "ConsentInput{" +
                "consentId=" + consentId +
                ", versionId=" + versionId +
                ", accepted=" + accepted +
                '}';
    }
}

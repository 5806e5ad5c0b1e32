package com.obledor.android.core.model.input.onBoarding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer the user gave to one consent during onboarding. The answers are collected in a list
 * and serialized together, with the same keys the server uses for consents.
 */
public class ConsentsInput implements Serializable {

    @SerializedName("ConsentId")
    private Integer consentId;
    @SerializedName("Accepted")
    private Boolean accepted;

    public ConsentsInput(Integer consentId, Boolean accepted) {
        this.consentId = consentId;
        this.accepted = accepted;
    }

    public Integer getConsentId() {
        return consentId;
    }

    public void setConsentId(Integer consentId) {
        this.consentId = consentId;
    }

    public Boolean getAccepted() {
        return accepted;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public String toString() {
        return "ConsentsInput{" +
                "consentId=" + consentId +
                ", accepted=" + accepted +
                '}';
    }
}

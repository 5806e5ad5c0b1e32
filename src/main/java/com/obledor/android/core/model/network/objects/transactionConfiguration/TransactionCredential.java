/*
 * Carries one credential requirement, either read from JSON by Gson through the annotated keys or
 * built directly with the three-argument constructor. The fields are primitives, so a missing key
 * leaves access code type 0 and requested false instead of null.
 */
package com.obledor.android.core.model.network.objects.transactionConfiguration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Credential a transaction asks for: its access code type (see AuthenticationType), a description,
 * and whether it is requested.
 */
public class TransactionCredential implements Serializable {

    private static final long serialVersionUID = 237473152076196121L;

    @SerializedName("AccessCodeType")
    private int accessCodeType;
    @SerializedName("Description")
    private String description;
    @SerializedName("Requested")
    private boolean requested;

    public TransactionCredential() {
    }

    /**
     * Builds a credential locally without a server reply; the values are stored as given, with no
     * check that the type is a known code.
     */
    public TransactionCredential(int accessCodeType, String description, boolean requested) {
        this.accessCodeType = accessCodeType;
        this.description = description;
        this.requested = requested;
    }

    public int getAccessCodeType() {
        return accessCodeType;
    }

    public String getDescription() {
        return description;
    }

    public boolean isRequested() {
        return requested;
    }

    @Override
    public String toString() {
        return "TransactionCredential{" +
                "accessCodeType=" + accessCodeType +
                ", description='" + description + '\'' +
                ", requested=" + requested +
                '}';
    }
}

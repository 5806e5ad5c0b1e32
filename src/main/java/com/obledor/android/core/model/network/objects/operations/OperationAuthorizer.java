/*
 * Describes one authorizer of an operation as Gson reads it from JSON: display name, alias,
 * profile, a flag and a creation date kept as the string the server sent. The values are only
 * exposed and printed; nothing here parses or checks them.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * User who may authorize an operation, and whether and when the user did.
 */
public class OperationAuthorizer implements Serializable {

    private static final long serialVersionUID = 3272034009787913129L;

    @SerializedName("Name")
    private String name;
    @SerializedName("AliasValue")
    private String aliasValue;
    @SerializedName("ProfileValue")
    private String profileValue;
    /**
     * Boxed, so null when the key is absent; it has to be checked before unboxing.
     */
    @SerializedName("AnAuthorization")
    private Boolean anAuthorization;
    /**
     * Stays a string, so its date format and time zone are whatever the server sent.
     */
    @SerializedName("CreationDate")
    private String creationDate;

    public OperationAuthorizer() {
    }

    public String getName() {
        return name;
    }

    public String getAliasValue() {
        return aliasValue;
    }

    public String getProfileValue() {
        return profileValue;
    }

    public Boolean getAnAuthorization() {
        return anAuthorization;
    }

    public String getCreationDate() {
        return creationDate;
    }

    @Override
    public String toString() {
        return "OperationAuthorizer{" +
                "name='" + name + '\'' +
                ", aliasValue='" + aliasValue + '\'' +
                ", profileValue='" + profileValue + '\'' +
                ", anAuthorization=" + anAuthorization +
                ", creationDate='" + creationDate + '\'' +
                '}';
    }
}

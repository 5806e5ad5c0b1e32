/*
 * Holds one authorization entry of an operation as Gson reads it: a flag, the alias and profile
 * values, and the creation date. There are getters only, so the entry does not change after
 * deserialization.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Authorization given (or still missing) on an operation: who, under which profile and when.
 */
public class Authorization implements Serializable {

    private static final long serialVersionUID = 3085184762098175565L;

    /**
     * Boolean, so a missing AnAuthorization is null. Treat null apart from false before unboxing,
     * or a NullPointerException follows.
     */
    @SerializedName("AnAuthorization")
    private Boolean anAuthorization;
    @SerializedName("AuthorizationAliasValue")
    private String authorizationAliasValue;
    @SerializedName("AuthorizationProfileValue")
    private String authorizationProfileValue;
    /**
     * Date kept as the server's text; parse it before comparing dates.
     */
    @SerializedName("AuthorizationCreationDate")
    private String authorizationCreationDate;

    public Authorization() {
    }

    public Boolean getAnAuthorization() {
        return anAuthorization;
    }

    public String getAuthorizationAliasValue() {
        return authorizationAliasValue;
    }

    public String getAuthorizationProfileValue() {
        return authorizationProfileValue;
    }

    public String getAuthorizationCreationDate() {
        return authorizationCreationDate;
    }

    @Override
    public String toString() {
        return "Authorization{" +
                "anAuthorization=" + anAuthorization +
                ", authorizationAliasValue='" + authorizationAliasValue + '\'' +
                ", authorizationProfileValue='" + authorizationProfileValue + '\'' +
                ", authorizationCreationDate='" + authorizationCreationDate + '\'' +
                '}';
    }
}

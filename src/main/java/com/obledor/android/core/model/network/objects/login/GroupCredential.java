package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Group of credentials that together make one way to log in.
 */
public class GroupCredential implements Serializable {

    private static final long serialVersionUID = 1154589531186904861L;

    @SerializedName("ListCredentials")
    private List<CredentialDescription> listCredentials;

    public GroupCredential() {
    }

    public List<CredentialDescription> getListCredentials() {
        return listCredentials;
    }
}

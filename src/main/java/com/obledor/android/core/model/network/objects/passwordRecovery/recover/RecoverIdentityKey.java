package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Kind of identity data the user can recover the access with (key, for example "PHONE") and its label.
 */
public class RecoverIdentityKey implements Serializable {

    private static final long serialVersionUID = 2174473136170068678L;

    @SerializedName("Key")
    private String key;
    @SerializedName("Value")
    private String value;

    public RecoverIdentityKey() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "RecoverIdentityKey{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}

package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Additional key/value property attached to inputs, outputs and accounts.
 */
public class ExtendedPropertie implements Serializable {

    private static final long serialVersionUID = 75474278413164602L;

    @SerializedName("Key")
    private String key;
    @SerializedName("Value")
    private String value;

    public ExtendedPropertie() {
    }

    public ExtendedPropertie(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ExtendedPropertie{" + "key='" + key + "'" + ", value='" + value + "'" + '}';
    }
}

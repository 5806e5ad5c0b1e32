package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to a call re-sent with an encrypted body: the real JSON answer, encrypted with the device
 * key, under "Data". BaseServiceActivity decrypts it and parses the result as the expected response
 * class.
 */
public class ResponseEncrypted implements Serializable {

    private static final long serialVersionUID = 2894401187315537291L;

    @SerializedName("Data")
    private String data;

    public ResponseEncrypted(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseEncrypted{" +
                "data length=" + (data != null ? data.length() : 0) +
                '}';
    }
}

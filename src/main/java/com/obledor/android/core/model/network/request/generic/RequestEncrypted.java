package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a re-sent call when body encryption is on: the original JSON body, encrypted with the
 * device key, travels under "Data".
 */
public class RequestEncrypted extends RequestObject {

    @SerializedName("Data")
    private String data;

    public RequestEncrypted(String data) {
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
        return "RequestEncrypted{" +
                "data=" + (data != null ? "<hidden>" : null) +
                '}';
    }
}

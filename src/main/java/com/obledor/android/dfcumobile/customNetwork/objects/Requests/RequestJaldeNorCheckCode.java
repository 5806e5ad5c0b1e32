/*
 * Wraps a single code string as the Code key of the check request body.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;

/**
 * Checks whether the authenticator app has used the registration code.
 */
public class RequestJaldeNorCheckCode extends RequestObject {

    @SerializedName("Code")
    private String code;

    /**
     * Uses RequestObject's no-argument constructor, so no extended properties are passed in.
     */
    public RequestJaldeNorCheckCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

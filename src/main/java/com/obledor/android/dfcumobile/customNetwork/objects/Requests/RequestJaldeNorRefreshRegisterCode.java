package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;

/**
 * Asks for a new authenticator registration code, with its texts in the given language.
 */
public class RequestJaldeNorRefreshRegisterCode extends RequestObject {

    @SerializedName("Language")
    private String language;

    public RequestJaldeNorRefreshRegisterCode(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}

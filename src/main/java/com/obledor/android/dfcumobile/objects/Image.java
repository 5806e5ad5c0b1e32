package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image sent with a digital onboarding request: the picture as base64 text and its name (Front, Back, Selfie, Signature).
 */
public class Image implements Serializable {

    @SerializedName("Base64")
    private String base64;

    @SerializedName("Name")
    private String name;

    public Image() {
    }

    public Image(String base64, String name) {
        this.base64 = base64;
        this.name = name;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

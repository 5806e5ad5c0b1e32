/*
 * Holds three image addresses, read by Gson from the Large, Portrait and Landscape keys or passed
 * to the constructor; only large and portrait have getters.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Addresses of one content image in its sizes.
 */
public class ContentUrl implements Serializable {

    private static final long serialVersionUID = 1752050791969232249L;

    @SerializedName("Large")
    private String large;
    @SerializedName("Portrait")
    private String portrait;
    @SerializedName("Landscape")
    private String landscape;

    public ContentUrl() {
    }

    /**
     * Takes the addresses in the order large, portrait, landscape; all are plain strings, so
     * swapping two arguments still compiles.
     */
    public ContentUrl(String large, String portrait, String landscape) {
        this.large = large;
        this.portrait = portrait;
        this.landscape = landscape;
    }

    public String getLarge() {
        return large;
    }

    public String getPortrait() {
        return portrait;
    }

    @Override
    public String toString() {
        return "ContentUrl{" +
                "large='" + large + '\'' +
                ", portrait='" + portrait + '\'' +
                ", landscape='" + landscape + '\'' +
                '}';
    }
}

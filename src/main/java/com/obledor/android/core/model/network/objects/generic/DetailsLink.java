/*
 * Holds an address and a method name read by Gson from Href and Method; with no getters, the
 * values are seen only through toString or serialization.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Link to the detail of a statement line.
 */
public class DetailsLink implements Serializable {

    private static final long serialVersionUID = 176338393464961512L;

    @SerializedName("Href")
    private String href;
    @SerializedName("Method")
    private String method;

    public DetailsLink() {
    }

    @Override
    public String toString() {
        return "DetailsLink{" +
                "href='" + href + '\'' +
                ", method='" + method + '\'' +
                '}';
    }
}

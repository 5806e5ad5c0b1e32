/*
 * Pairs a display text with a value, mapped by Gson from Text and Value or set by the two-argument
 * constructor; both are read-only afterwards.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Label and value pair shown in detail and confirmation lists.
 */
public class ObjectDetailValue implements Serializable {

    private static final long serialVersionUID = 40136276815330431L;

    @SerializedName("Text")
    private String text;
    @SerializedName("Value")
    private String value;

    public ObjectDetailValue() {
    }

    /**
     * Text comes first, then value; both are strings, so swapping them still compiles.
     */
    public ObjectDetailValue(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ObjectDetailValue{" +
                "text='" + text + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}

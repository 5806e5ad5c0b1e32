/*
 * Holds one reason for a request to forget personal data. Gson parses it, or code builds it with
 * the four-argument constructor. Only the reason text has a getter.
 */
package com.obledor.android.core.model.network.objects.forgetData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reason the customer can give when asking for personal data to be forgotten.
 */
public class ForgetReason implements Serializable {

    private static final long serialVersionUID = 380416726466968861L;

    @SerializedName("Value")
    private String value;
    /**
     * The JSON key is Description while the Java field is reasonText, so getReasonText returns
     * what the server sends as Description.
     */
    @SerializedName("Description")
    private String reasonText;
    @SerializedName("Display")
    private String display;
    @SerializedName("Language")
    private String language;

    public ForgetReason() {
    }

    /**
     * Stores the four values as given, with no checks.
     */
    public ForgetReason(String value, String reasonText, String display, String language) {
        this.value = value;
        this.reasonText = reasonText;
        this.display = display;
        this.language = language;
    }

    public String getReasonText() {
        return reasonText;
    }

    @Override
    public String toString() {
        return "ForgetReason{" +
                "value='" + value + '\'' +
                ", reasonText='" + reasonText + '\'' +
                ", display='" + display + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}

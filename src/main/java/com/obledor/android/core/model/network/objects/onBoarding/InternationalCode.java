/*
 * Holds one dialling code entry as Gson reads it: an id and a value, both as text, with getters
 * only.
 */
package com.obledor.android.core.model.network.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * International dialling code offered on the on-boarding contact step.
 */
public class InternationalCode implements Serializable {

    private static final long serialVersionUID = 451595840628664511L;

    @SerializedName("InternationalCodeId")
    private String internationalCodeId;
    /**
     * Kept as text, so a leading plus sign or zeros in the value are preserved.
     */
    @SerializedName("InternationalCodeValue")
    private String internationalCodeValue;

    public InternationalCode() {
    }

    public String getInternationalCodeId() {
        return internationalCodeId;
    }

    public String getInternationalCodeValue() {
        return internationalCodeValue;
    }

    @Override
    public String toString() {
        return "InternationalCode{" +
                "internationalCodeId='" + internationalCodeId + '\'' +
                ", internationalCodeValue='" + internationalCodeValue + '\'' +
                '}';
    }
}

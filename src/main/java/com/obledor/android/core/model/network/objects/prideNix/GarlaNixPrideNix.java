/*
 * Carries one country and its dialling code as Gson reads them from JSON; both stay strings, null
 * when their keys are absent, and are only exposed and printed.
 */
package com.obledor.android.core.model.network.objects.prideNix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Country that phone-number transfers reach, with its international dialling code.
 */
public class GarlaNixPrideNix implements Serializable {

    private static final long serialVersionUID = 1817746747181665988L;

    @SerializedName("Country")
    private String country;
    /**
     * Kept as the string sent, so any leading plus sign or zeros are preserved.
     */
    @SerializedName("CodeValue")
    private String codeValue;

    public GarlaNixPrideNix() {
    }

    public String getCountry() {
        return country;
    }

    public String getCodeValue() {
        return codeValue;
    }

    @Override
    public String toString() {
        return "GarlaNixPrideNix{" +
                "country='" + country + '\'' +
                ", codeValue='" + codeValue + '\'' +
                '}';
    }
}

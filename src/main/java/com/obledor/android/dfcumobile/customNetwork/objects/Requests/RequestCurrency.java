package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;

/**
 * Asks for the currencies a transaction can use; an empty code asks for all of them.
 */
public class RequestCurrency extends RequestObject {

    @SerializedName("CurrencyCode")
    private String currencyCode;

    public RequestCurrency(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}

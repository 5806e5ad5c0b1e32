/*
 * Carries a product code and a currency code for a fixed deposit information query, which Gson
 * sends under the keys ProductCode and CurrencyCode. It can be built from the two values directly
 * or from a FixedDepositInformationInput, and neither constructor checks either value.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.FixedDepositInformationInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestFixedDepositInformation implements Serializable {

    @SerializedName("ProductCode")
    private String productCode;
    @SerializedName("CurrencyCode")
    private String currencyCode;

    public RequestFixedDepositInformation(String productCode, String currencyCode) {
        this.productCode = productCode;
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Reads both codes from the input; a null input throws NullPointerException.
     */
    public RequestFixedDepositInformation(FixedDepositInformationInput input) {
        this.productCode = input.getProductCode();
        this.currencyCode = input.getCurrencyCode();
    }
}

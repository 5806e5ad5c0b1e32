/*
 * Holds a product code, a component code and a currency code, serialized by Gson under
 * ProductCode, ComponentCode and CurrencyCode. SavingAccountInformationInput,
 * FixedDepositInformationInput and BelteDorAccountInformationInput each have a constructor that
 * copies the same three codes, so one request shape serves all three input types; a fourth
 * constructor takes the codes directly.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.FixedDepositInformationInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.SavingAccountInformationInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelteDorAccountInformationInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel in an Android Bundle or Intent extra as well
 * as go out as JSON; every field is a String, which is itself serializable.
 */
public class RequestSavingAccountInformation implements Serializable {

    @SerializedName("ProductCode")
    private String ProductCode;
    @SerializedName("ComponentCode")
    private String ComponentCode;
    @SerializedName("CurrencyCode")
    private String CurrencyCode;


    public RequestSavingAccountInformation(String productCode, String componentCode, String currencyCode) {
        ProductCode = productCode;
        ComponentCode = componentCode;
        CurrencyCode = currencyCode;
    }

    public RequestSavingAccountInformation(SavingAccountInformationInput payload) {
        this.ProductCode = payload.getProductCode();
        this.ComponentCode = payload.getComponentCode();
        this.CurrencyCode = payload.getCurrencyCode();
    }

    public RequestSavingAccountInformation(FixedDepositInformationInput payload) {
        this.ProductCode = payload.getProductCode();
        this.ComponentCode = payload.getComponentCode();
        this.CurrencyCode = payload.getCurrencyCode();
    }

    public RequestSavingAccountInformation(BelteDorAccountInformationInput payload) {
        this.ProductCode = payload.getProductCode();
        this.ComponentCode = payload.getComponentCode();
        this.CurrencyCode = payload.getCurrencyCode();
    }
}

/*
 * Builds the request body for a smart-plan product's terms from a BelteDorAccountInformationInput.
 * The constructor gives the input's extended properties to RequestObject and copies the product,
 * component and currency codes. Gson writes those codes as ProductCode, ComponentCode and
 * CurrencyCode.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelteDorAccountInformationInput;

/**
 * Asks for the terms of a smart-plan product: its product and component codes and currency.
 */
public class RequestBelteDorAccountInformation extends RequestObject {

    @SerializedName("ProductCode")
    private String productCode;

    @SerializedName("ComponentCode")
    private String componentCode;

    @SerializedName("CurrencyCode")
    private String currencyCode;

    /**
     * The input must be non-null. Each code is copied without checks, so an empty or null code is
     * sent as given.
     */
    public RequestBelteDorAccountInformation(BelteDorAccountInformationInput input) {
        super(input.getExtendedProperties());
        this.productCode = input.getProductCode();
        this.componentCode = input.getComponentCode();
        this.currencyCode = input.getCurrencyCode();
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getComponentCode() {
        return componentCode;
    }

    public void setComponentCode(String componentCode) {
        this.componentCode = componentCode;
    }

    /**
     * The setters can change any code after construction, and a change reaches the body only if it
     * is made before serialization.
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}

/*
 * Asks for the holder of a phone number: the caller's extended properties go to RequestObject and
 * the number goes under the CustomerAccountNumber key.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Asks for the name of the holder of a mobile money account (phone number).
 */
public class RequestMobileMoneyBenefName extends RequestObject {

    @SerializedName("CustomerAccountNumber")
    private String customerAccountNumber;

    /**
     * Unlike the input-based requests, this one takes the extended properties list directly, so
     * the caller chooses them.
     */
    public RequestMobileMoneyBenefName(List<ExtendedPropertie> extendedProperties, String customerAccountNumber) {
        super(extendedProperties);
        this.customerAccountNumber = customerAccountNumber;
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
    }
}

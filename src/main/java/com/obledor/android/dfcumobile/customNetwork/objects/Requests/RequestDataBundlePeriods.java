/*
 * Builds the data bundle periods request from a DataBundlePeriodsInput, with the number as its
 * only body value.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundlePeriodsInput;

/**
 * Asks for the data bundle periods offered to a phone number.
 */
public class RequestDataBundlePeriods extends RequestObject {

    @SerializedName("Msisdn")
    private String msisdn;

    public RequestDataBundlePeriods(DataBundlePeriodsInput input) {
        super(input.getExtendedProperties());
        // The input's customer account number is sent under the Msisdn key; no other input value
        // reaches the body.
        this.msisdn = input.getCustomerAccountNumber();
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}

/*
 * Requests products for a customer number and business unit, kept in public fields that Gson
 * writes under CustomerNumber and BusinessUnit, with extended properties passed to the
 * RequestObject superclass; values come either as arguments or from a DstvGetProductInput.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.DstvGetProductInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestDstvGetProducts extends RequestObject {

    /**
     * Boxed Integer, so a null customer number from the caller is stored and sent as it is.
     */
    @SerializedName("CustomerNumber")
    public Integer customerNumber;

    @SerializedName("BusinessUnit")
    public String businessUnit;

    public RequestDstvGetProducts(List<ExtendedPropertie> extendedProperties, Integer customerNumber, String businessUnit) {
        super(extendedProperties);
        this.customerNumber = customerNumber;
        this.businessUnit = businessUnit;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public Integer getCustomerNumber() {
        return customerNumber;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public void setCustomerNumber(Integer customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * A null input throws NullPointerException at the first getter call, before any field is set.
     */
    public RequestDstvGetProducts(DstvGetProductInput input) {
        super(input.getExtendedProperties());
        this.customerNumber = input.getCustomerNumber();
        this.businessUnit = input.getBusinessUnit();
    }
}

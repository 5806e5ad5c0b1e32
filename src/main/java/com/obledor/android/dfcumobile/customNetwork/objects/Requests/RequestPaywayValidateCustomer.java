/*
 * Carries a customer phone and a customer number, serialized by Gson under CustomerPhone and
 * CustomerNumber next to the extended properties handed to RequestObject. It is built either from
 * the two strings directly or by copying a PaywayValidateCustomerInput.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.PaywayValidateCustomerInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestPaywayValidateCustomer extends RequestObject {
    /**
     * The fields are public, so callers may assign them directly and bypass the setters; the
     * values are not checked on either route.
     */
    @SerializedName("CustomerNumber")
    public String CustomerNumber;
    @SerializedName("CustomerPhone")
    public String CustomerPhone;

    /**
     * Parameter order is phone then number, the reverse of the field order, so positional callers
     * must follow this list.
     */
    public RequestPaywayValidateCustomer(List<ExtendedPropertie> extendedProperties, String customerPhone, String customerNumber) {
        super(extendedProperties);
        CustomerPhone = customerPhone;
        CustomerNumber = customerNumber;
    }

    public String getCustomerNumber() {
        return CustomerNumber;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public RequestPaywayValidateCustomer(PaywayValidateCustomerInput payload) {
        super(payload.getExtendedProperties());
        this.CustomerPhone = payload.getCustomerPhone();
        this.CustomerNumber = payload.getCustomerNumber();
    }
}

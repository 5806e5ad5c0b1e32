/*
 * Asks for customer details by device number and business unit, both public fields serialized by
 * Gson, with extended properties passed to the RequestObject superclass; it is built from raw
 * values or copied from a DstvCustomerDetailsInput.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.DstvCustomerDetailsInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestDstvCustomerDetails extends RequestObject {

    /**
     * The key deviceNumber starts in lower case, unlike BusinessUnit, and the server receives both
     * spellings exactly as written.
     */
    @SerializedName("deviceNumber")
    public String deviceNumber;

    @SerializedName("BusinessUnit")
    public String BusinessUnit;

    public RequestDstvCustomerDetails(List<ExtendedPropertie> extendedProperties, String deviceNumber, String businessUnit) {
        super(extendedProperties);
        this.deviceNumber = deviceNumber;
        // No this is needed here: the field is BusinessUnit and the parameter businessUnit, which
        // Java treats as different names.
        BusinessUnit = businessUnit;
    }

    public String getBusinessUnit() {
        return BusinessUnit;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setBusinessUnit(String businessUnit) {
        BusinessUnit = businessUnit;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public RequestDstvCustomerDetails(DstvCustomerDetailsInput input) {
        super(input.getExtendedProperties());
        this.deviceNumber = input.getDeviceNumber();
        this.BusinessUnit = input.getBusinessUnit();
    }
}

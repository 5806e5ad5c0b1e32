/*
 * Packages a Transactionld value together with the extended properties kept by RequestObject into
 * one request, built either from direct arguments or from a GetDfcuConfigurationsInput.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.GetDfcuConfigurationsInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestGetDfcuConfigurations extends RequestObject {

    /**
     * The field is public and also has a getter and setter, so callers can write it either way.
     * Its Java name matches the serialized key exactly.
     */
    @SerializedName("Transactionld")
    public String Transactionld;

    public RequestGetDfcuConfigurations(List<ExtendedPropertie> extendedPropeties, String transactionId) {
        super(extendedPropeties);
        this.Transactionld = transactionId;
    }

    public String getTransactionld() {
        return Transactionld;
    }

    public void setTransactionld(String transactionld) {
        this.Transactionld = transactionld;
    }

    /**
     * Takes both the extended properties and the Transactionld value from the input; a null input
     * throws NullPointerException.
     */
    public RequestGetDfcuConfigurations(GetDfcuConfigurationsInput input) {
        super(input.getExtendedProperties());
        this.Transactionld = input.getTransactionld();
    }
}

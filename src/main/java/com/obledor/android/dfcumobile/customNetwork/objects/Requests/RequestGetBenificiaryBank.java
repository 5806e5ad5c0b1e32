package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.GetBenificiaryBankInput;

/**
 * Asks for the banks a domestic transfer of the given creditor type can be sent to.
 */
public class RequestGetBenificiaryBank extends RequestObject {

    @SerializedName("CreditorType")
    private int creditorType;

    public RequestGetBenificiaryBank(GetBenificiaryBankInput input) {
        super(input.getExtendedProperties());
        this.creditorType = input.getCreditorType();
    }

    public int getCreditorType() {
        return creditorType;
    }

    public void setCreditorType(int creditorType) {
        this.creditorType = creditorType;
    }
}

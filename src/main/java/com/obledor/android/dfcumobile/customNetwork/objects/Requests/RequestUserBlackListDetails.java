/*
 * Wraps one beneficiary name, which Gson sends under BeneficiaryName.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.UserBlackListDetailsInput;
import com.google.gson.annotations.SerializedName;

public class RequestUserBlackListDetails extends RequestObject {

    @SerializedName("BeneficiaryName")
    public String beneficiaryName;

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    /**
     * Calls the superclass's no-argument constructor, so no extended properties are passed. It
     * reads the input's public field directly rather than through a getter.
     */
    public RequestUserBlackListDetails(UserBlackListDetailsInput input) {
        this.beneficiaryName = input.beneficiaryName;
    }

}

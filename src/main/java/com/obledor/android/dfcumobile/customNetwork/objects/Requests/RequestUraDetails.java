/*
 * Holds one PRN value, which Gson writes under the key PRN together with the extended properties
 * passed to RequestObject. It is filled either directly or from a UraDetailsInput, and the
 * superclass call comes first in both constructors.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.UraDetailsInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestUraDetails extends RequestObject {

    /**
     * The field is public, so its getter and setter are only alternative ways to reach the same
     * value. The field name matches the JSON key exactly.
     */
    @SerializedName("PRN")
    public String PRN;

    public RequestUraDetails(List<ExtendedPropertie> extendedProperties, String prn) {
        super(extendedProperties);
        PRN = prn;
    }

    public String getPRN() {
        return PRN;
    }

    public void setPRN(String prn) {
        PRN = prn;
    }

    public RequestUraDetails(UraDetailsInput input) {
        super(input.getExtendedProperties());
        this.PRN = input.getPRN();
    }

}

/*
 * Builds the JSON body for a reference-number lookup. Gson writes ReferenceNumber under its
 * annotated key, next to whatever the RequestObject superclass serializes from the extended
 * properties.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.LansaVanDetailsInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lookup request carrying only a reference number besides the extended properties. Both
 * constructors set the same two values, directly or from LansaVanDetailsInput.
 */
public class RequestLansaVanDetails extends RequestObject {

    @SerializedName("ReferenceNumber")
    public String ReferenceNumber;


    public RequestLansaVanDetails(List<ExtendedPropertie> extendedProperties, String referenceNumber) {
        super(extendedProperties);
        ReferenceNumber = referenceNumber;
    }

    public String getReferenceNumber() {
        return ReferenceNumber;
    }

    public void setReferenceNumber(String ReferenceNumber) {
        this.ReferenceNumber = ReferenceNumber;
    }

    /**
     * Reads the input once. A null input throws NullPointerException before any field is set, and
     * a null reference number is stored as it is.
     */
    public RequestLansaVanDetails(LansaVanDetailsInput input) {
        super(input.getExtendedProperties());
        this.ReferenceNumber = input.getReferenceNumber();
    }
}

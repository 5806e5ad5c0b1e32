/*
 * Carries a customer reference and a supply area, sent under the keys CustomerReference and
 * SupplyArea. It extends RequestObject rather than the favourite-draft base, so no draft can be
 * attached to it.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.NwscCustomerDetailInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestNwscCustomerDetail extends RequestObject {
    @SerializedName("CustomerReference")
    public String CustomerReference;
    @SerializedName("SupplyArea")
    public String SupplyArea;

    public String getCustomerReference() {
        return CustomerReference;
    }

    public String getSupplyArea() {
        return SupplyArea;
    }

    public void setCustomerReference(String customerReference) {
        CustomerReference = customerReference;
    }

    public void setSupplyArea(String supplyArea) {
        SupplyArea = supplyArea;
    }


    /**
     * Passes the extended properties to RequestObject and stores the two strings exactly as given,
     * nulls included.
     */
    public RequestNwscCustomerDetail(List<ExtendedPropertie> extendedProperties, String customerReference, String supplyArea) {
        super(extendedProperties);
        this.CustomerReference = customerReference;
        this.SupplyArea = supplyArea;
    }

    /**
     * Reads both values from the input, so a null input throws NullPointerException at the super
     * call.
     */
    public RequestNwscCustomerDetail(NwscCustomerDetailInput nwscCustomerDetailInput){
       super(nwscCustomerDetailInput.getExtendedProperties());
       this.CustomerReference = nwscCustomerDetailInput.getCustomerReference();
       this.SupplyArea = nwscCustomerDetailInput.getSupplyArea();
    }
}

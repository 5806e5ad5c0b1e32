/*
 * Carries a customer reference and a supply area, and passes its extended properties to the
 * inherited setter. It extends BaseTransactionInput directly, and its public fields have no
 * @SerializedName, so Gson takes their JSON names from the field names.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class NwscCustomerDetailInput extends BaseTransactionInput {

    public String CustomerReference;

    public String SupplyArea;


    public NwscCustomerDetailInput(List<ExtendedPropertie> extendedProperties, String CustomerReference, String SupplyArea) {
        this.setExtendedProperties(extendedProperties);
        this.CustomerReference = CustomerReference;
        this.SupplyArea = SupplyArea;
    }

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
}

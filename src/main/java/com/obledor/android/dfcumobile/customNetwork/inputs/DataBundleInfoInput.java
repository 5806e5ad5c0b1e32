/*
 * Holds a query for one data bundle's details: extended properties stored through the inherited
 * setter, plus the bundle id and network. Gson serializes these using their field names.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class DataBundleInfoInput extends BaseTransactionInput {

    /**
     * Kept as a primitive int, so a bundle id cannot be left null. The JSON key follows this field
     * name exactly, including its capital "ID".
     */
    private int bundleID;
    private String network;


    public DataBundleInfoInput(List<ExtendedPropertie> extendedPropertiesList, int bundleID, String network) {
        this.setExtendedProperties(extendedPropertiesList);
        this.bundleID = bundleID;
        this.network = network;
    }


    public int getBundleID() {
        return bundleID;
    }

    public String getNetwork() {
        return network;
    }

    public void setBundleID(int bundleID) {
        this.bundleID = bundleID;
    }

    public void setNetwork(String network) {
        this.network = network;
    }
}

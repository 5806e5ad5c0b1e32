/*
 * Asks for the details of one data bundle, identified by bundle ID and network, with extended
 * properties handed to RequestObject. The JSON keys BundleID and Network come from the
 * SerializedName annotations, not from the capitalised field names.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundleInfoInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestDataBundleInfo extends RequestObject {

    @SerializedName("BundleID")
    private int BundleID;

    @SerializedName("Network")
    private String Network;

    /**
     * The parameters are lower-case, so the bare assignments reach the capitalised fields without
     * needing this.
     */
    public RequestDataBundleInfo(List<ExtendedPropertie> extendedProperties, int bundleID, String network) {
        super(extendedProperties);
        BundleID = bundleID;
        Network = network;
    }

    public int getBundleID() {
        return BundleID;
    }

    public String getNetwork() {
        return Network;
    }

    public void setBundleID(int bundleID) {
        BundleID = bundleID;
    }

    public void setNetwork(String network) {
        Network = network;
    }

    /**
     * Mirrors the first constructor using values read from a DataBundleInfoInput; a null input
     * fails in the super call.
     */
    public RequestDataBundleInfo(DataBundleInfoInput dataBundleInfoInput) {
        super(dataBundleInfoInput.getExtendedProperties());

        this.BundleID = dataBundleInfoInput.getBundleID();
        this.Network = dataBundleInfoInput.getNetwork();
    }
}

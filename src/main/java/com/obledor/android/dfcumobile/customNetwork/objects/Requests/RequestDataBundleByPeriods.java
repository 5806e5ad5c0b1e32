/*
 * Requests data bundles for one network and one period. The shared extended properties are passed
 * up to RequestObject, and this class's own two values are serialised under Network and PeriodId.
 * Callers either supply the values directly or copy them from a DataBundleByPeriodsInput.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.DataBundleByPeriodsInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestDataBundleByPeriods extends RequestObject {

    @SerializedName("Network")
    private String network;

    /**
     * As a primitive int, the period ID is never null and is always written to the JSON, with 0 as
     * its default value.
     */
    @SerializedName("PeriodId")
    private int periodId;

    public RequestDataBundleByPeriods(List<ExtendedPropertie> extendedProperties, String network, int periodId) {
        super(extendedProperties);
        this.network = network;
        this.periodId = periodId;
    }

    public String getNetwork() {
        return network;
    }

    public int getPeriodId() {
        return periodId;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    /**
     * Takes the extended properties, network and period ID from the input. A null input throws
     * NullPointerException in the super call, before any field is set.
     */
    public RequestDataBundleByPeriods(DataBundleByPeriodsInput dataBundleByPeriodsInput) {
        super(dataBundleByPeriodsInput.getExtendedProperties());

        this.network = dataBundleByPeriodsInput.getNetwork();
        this.periodId = dataBundleByPeriodsInput.getPeriodId();
    }
}

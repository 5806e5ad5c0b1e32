/*
 * Holds a query for data bundles: extended properties stored through the inherited setter, plus a
 * network and a period id. Gson serializes these using their field names.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class DataBundleByPeriodsInput extends BaseTransactionInput {

    private String network;
    /**
     * Kept as a primitive int, so it defaults to 0 rather than null. The class does not check its
     * value.
     */
    private int periodId;


    public DataBundleByPeriodsInput(List<ExtendedPropertie> extendedPropertiesList, String network, int periodId) {
        this.setExtendedProperties(extendedPropertiesList);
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

}

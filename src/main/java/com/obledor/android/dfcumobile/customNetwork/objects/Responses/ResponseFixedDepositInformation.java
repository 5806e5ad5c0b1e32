/*
 * Carries one DFCUProduct read from the JSON key Result, together with the common response
 * envelope that the constructor hands to ResponseObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.dfcumobile.objects.DFCUProduct;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseFixedDepositInformation extends ResponseObject {
    /**
     * Gson reads and writes this field under the key Result, so the Java field name can change
     * freely but the annotation string must match the server.
     */
    @SerializedName("Result")
    private DFCUProduct result;

    /**
     * Forwards the eight envelope values to the superclass in the same order they arrive, then
     * stores the product; nothing here rejects a null result.
     */
    public ResponseFixedDepositInformation(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String objectReference, String executionTime, ProgressObj progress, Boolean completedSuccessfully, String exceptionsTrace, DFCUProduct result) {
        super(error, apiMessagesList, metaInfoObj, objectReference, executionTime, progress, completedSuccessfully, exceptionsTrace);
        this.result = result;
    }

    public DFCUProduct getResult() {
        return result;
    }

    public void setResult(DFCUProduct result) {
        this.result = result;
    }


}

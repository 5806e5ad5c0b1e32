/*
 * Models a service response whose "Result" key holds one DFCUProduct, on top of the shared
 * envelope that ResponseObject keeps. The constructor forwards the eight envelope values to super
 * in their given order and keeps only the product, which getResult and setResult read and replace.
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

public class ResponseBelteDorAccountInformation extends ResponseObject {

    /**
     * Left null when the JSON has no "Result" object, so callers check before reading the product.
     */
    @SerializedName("Result")
    private DFCUProduct result;

    public ResponseBelteDorAccountInformation(ErrorObj error, List<ApiMessages> resultMessages, MetaInfoObj metaInfo, String operationId, String timestamp, ProgressObj progress, Boolean success, String exceptionId, DFCUProduct result) {
        super(error, resultMessages, metaInfo, operationId, timestamp, progress, success, exceptionId);
        this.result = result;
    }

    public DFCUProduct getResult() {
        return result;
    }

    public void setResult(DFCUProduct result) {
        this.result = result;
    }
}

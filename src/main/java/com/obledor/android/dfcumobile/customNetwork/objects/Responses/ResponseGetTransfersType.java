/*
 * Holds a list of DomesticTranfersType entries and a product count under the JSON key Result, on
 * top of the envelope passed to ResponseObject. The nested result sends its extended properties to
 * ResponseResultObject. Callers read the list and count through getResult().
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.obledor.android.dfcumobile.objects.DomesticTranfersType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseGetTransfersType extends ResponseObject {

    /**
     * Mapped from the key Result; the capitalised name keeps the unqualified assignments clear.
     */
    @SerializedName("Result")
    private ResponseGetTransferTypeResult Result;

    /**
     * Passes the eight envelope values to the superclass in order, then stores the nested result.
     */
    public ResponseGetTransfersType(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String objectReference, String executionTime, ProgressObj progress, Boolean completedSuccessfully, String exceptionsTrace, ResponseGetTransferTypeResult result) {
        super(error, apiMessagesList, metaInfoObj, objectReference, executionTime, progress, completedSuccessfully, exceptionsTrace);
        Result = result;
    }

    public ResponseGetTransferTypeResult getResult() {
        return Result;
    }

    public void setResult(ResponseGetTransferTypeResult result) {
        Result = result;
    }

    /**
     * This inner class can only be created with an enclosing ResponseGetTransfersType instance.
     */
    public class ResponseGetTransferTypeResult extends ResponseResultObject {

        /**
         * Declares the serialization identity of the nested result.
         */
        private static final long serialVersionUID = -414794099607932175L;

        /**
         * Read from the key DomesticTranfersTypes, and declared as List so that the constructor
         * and Gson can supply any List implementation.
         */
        @SerializedName("DomesticTranfersTypes")
        private List<DomesticTranfersType> domesticTranfersTypes;

        /**
         * Read from the key ProductCount as an int. It is not checked against the list size.
         */
        @SerializedName("ProductCount")
        private int productCount;


        /**
         * Calls super with the extended properties first, then stores the list and count as given.
         */
        public ResponseGetTransferTypeResult(List<ExtendedPropertie> extendedProperties, List<DomesticTranfersType> domesticTranfersTypes, int productCount) {
            super(extendedProperties);
            this.domesticTranfersTypes = domesticTranfersTypes;
            this.productCount = productCount;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<DomesticTranfersType> getDomesticTranfersTypes() {
            return domesticTranfersTypes;
        }

        public int getProductCount() {
            return productCount;
        }

        /**
         * The setter accepts only an ArrayList, so a list of another type must be copied into an
         * ArrayList before it is set. The constructor, by contrast, takes any List.
         */
        public void setDomesticTranfersTypes(ArrayList<DomesticTranfersType> domesticTranfersTypes) {
            this.domesticTranfersTypes = domesticTranfersTypes;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }
    }
}

/*
 * Models a product-list response: the ResponseObject envelope plus a "Result" object holding a
 * list of DFCUProduct and a separate count. The constructor forwards the envelope to super and
 * stores the result, which getResult and setResult expose. The list and the count come from
 * separate JSON keys, and nothing here keeps them equal.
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

public class ResponseBelteDorProducts extends ResponseObject {

    /**
     * Inner class, so a new instance needs an enclosing ResponseBelteDorProducts. Its JSON keys
     * match the saving-account product list.
     */
    public class ResponseBelteDorProductsResult {
        /**
         * May be null when "DFCUProducts" is missing, and productCount is never checked against
         * it, so index by this list's own size.
         */
        @SerializedName("DFCUProducts")
        private List<DFCUProduct> dfcuProducts;
        /**
         * Primitive int: a missing key gives 0, even when the list has entries.
         */
        @SerializedName("ProductCount")
        private int productCount;

        /**
         * The smartPlans argument becomes dfcuProducts; the list reference is stored as passed, so
         * later changes to the caller's list show through getDfcuProducts.
         */
        public ResponseBelteDorProductsResult(List<DFCUProduct> smartPlans, int productCount) {
            this.dfcuProducts = smartPlans;
            this.productCount = productCount;
        }

        public List<DFCUProduct> getDfcuProducts() {
            return dfcuProducts;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setDfcuProducts(List<DFCUProduct> dfcuProducts) {
            this.dfcuProducts = dfcuProducts;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }
    }

    @SerializedName("Result")
    private ResponseBelteDorProductsResult result;

    /**
     * Envelope order is error, resultMessages, metaInfo, operationId, timestamp, progress,
     * success, exceptionId; only result stays in this class.
     */
    public ResponseBelteDorProducts(ErrorObj error, List<ApiMessages> resultMessages, MetaInfoObj metaInfo, String operationId, String timestamp, ProgressObj progress, Boolean success, String exceptionId, ResponseBelteDorProductsResult result) {
        super(error, resultMessages, metaInfo, operationId, timestamp, progress, success, exceptionId);
        this.result = result;
    }

    public ResponseBelteDorProductsResult getResult() {
        return result;
    }

    public void setResult(ResponseBelteDorProductsResult result) {
        this.result = result;
    }
}

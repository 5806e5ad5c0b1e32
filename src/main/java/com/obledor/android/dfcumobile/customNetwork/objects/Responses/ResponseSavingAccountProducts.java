/*
 * Models a saving-account product-list response: the ResponseObject envelope plus a "Result"
 * object holding a list of DFCUProduct and a separate product count. The constructor forwards the
 * envelope to super and stores the result, read through getResult. The count and the list arrive
 * under separate keys, and no code here reconciles them.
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

public class ResponseSavingAccountProducts extends ResponseObject {

    /**
     * Inner class, so building one with new needs an enclosing ResponseSavingAccountProducts
     * instance.
     */
    public class ResponseSavingAccountProductsResult {
        /**
         * Null when "DFCUProducts" is missing, so guard before iterating; its size is the reliable
         * bound for indexing.
         */
        @SerializedName("DFCUProducts")
        private List<DFCUProduct> dfcuProducts;
        /**
         * Primitive int: 0 when the key is missing, and it is not derived from the list, so a
         * count of 3 with two listed products goes unnoticed here.
         */
        @SerializedName("ProductCount")
        private int productCount;

        /**
         * smartPlans is stored as dfcuProducts by reference, so the caller's later edits to that
         * list are visible through getDfcuProducts.
         */
        public ResponseSavingAccountProductsResult(List<DFCUProduct> smartPlans, int productCount) {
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
    private ResponseSavingAccountProductsResult result;

    public ResponseSavingAccountProducts(ErrorObj error, List<ApiMessages> resultMessages, MetaInfoObj metaInfo, String operationId, String timestamp, ProgressObj progress, Boolean success, String exceptionId, ResponseSavingAccountProductsResult result) {
        super(error, resultMessages, metaInfo, operationId, timestamp, progress, success, exceptionId);
        this.result = result;
    }

    public ResponseSavingAccountProductsResult getResult() {
        return result;
    }

    public void setResult(ResponseSavingAccountProductsResult result) {
        this.result = result;
    }
}

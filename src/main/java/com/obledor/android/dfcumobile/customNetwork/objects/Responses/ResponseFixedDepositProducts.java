/*
 * Wraps a list of DFCUProduct entries plus a separate product count, read from the JSON key
 * Result, on top of the shared response envelope. The outer class holds the nested result object,
 * and callers reach the list and count through getResult().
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

public class ResponseFixedDepositProducts extends ResponseObject {

    /**
     * Mapped from the key Result; it stays null if the object is built with a null argument.
     */
    @SerializedName("Result")
    private ResponseFixedDepositProductsResult result;

    /**
     * Sends the envelope fields to the superclass in order, then keeps the nested result.
     */
    public ResponseFixedDepositProducts(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String objectReference, String executionTime, ProgressObj progress, Boolean completedSuccessfully, String exceptionsTrace, ResponseFixedDepositProductsResult result) {
        super(error, apiMessagesList, metaInfoObj, objectReference, executionTime, progress, completedSuccessfully, exceptionsTrace);
        this.result = result;
    }

    public ResponseFixedDepositProductsResult getResult() {
        return result;
    }

    public void setResult(ResponseFixedDepositProductsResult result) {
        this.result = result;
    }

    /**
     * This is an inner class, so an instance can only be created through an enclosing
     * ResponseFixedDepositProducts.
     */
    public class ResponseFixedDepositProductsResult {

        /**
         * Filled from the key DFCUProducts; the list is stored as given, with no copy and no null
         * check.
         */
        @SerializedName("DFCUProducts")
        private List<DFCUProduct> dfcuProducts;

        /**
         * Taken from the key ProductCount and kept apart from the list. Nothing makes it match the
         * list size: three products with ProductCount 5 are stored as 3 and 5.
         */
        @SerializedName("ProductCount")
        private int productCount;

        /**
         * Stores both values directly, so a caller holding the list can still change it
         * afterwards.
         */
        public ResponseFixedDepositProductsResult(List<DFCUProduct> dfcuProducts, int productCount) {
            this.dfcuProducts = dfcuProducts;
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
}

/*
 * Models a JSON reply whose "Result" object wraps a single "Products" list of Product items. Gson
 * decodes it alongside the envelope fields from ResponseObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.dfcumobile.objects.Product;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseDstvGetProducts extends ResponseObject {

    @SerializedName("Result")
    private ResponseDstvGetProductsResult Result;

    public ResponseDstvGetProducts(ErrorObj Error, List<ApiMessages> ApiMessages, MetaInfoObj MetaInfo, String ExtraInfo, String Link, ProgressObj Progress, Boolean Success, String Type, ResponseDstvGetProductsResult result) {
        super(Error, ApiMessages, MetaInfo, ExtraInfo, Link, Progress, Success, Type);
        Result = result;
    }

    public ResponseDstvGetProductsResult getResult() {
        return Result;
    }

    public void setResult(ResponseDstvGetProductsResult result) {
        Result = result;
    }

    /**
     * Unlike the result classes that extend ResponseResultObject, this one only implements
     * Serializable and carries no extended properties. As a non-static inner class, creating it in
     * code needs an enclosing ResponseDstvGetProducts.
     */
    public class ResponseDstvGetProductsResult implements Serializable {
        /**
         * Stays null when "Products" is absent, while an empty JSON array gives an empty list.
         */
        @SerializedName("Products")
        public List<Product> products;

        public ResponseDstvGetProductsResult(List<Product> products) {
            this.products = products;
        }

        public List<Product> getProducts() {
            return products;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }
    }
}

/*
 * Models the Gson-parsed reply listing saving products. The envelope goes to ResponseObject, and
 * "Result" becomes ResponseRallaTixImageResult, whose "Products" array fills a list of
 * SavingProduct. Callers read it through getResult().getProducts(), and either step is null when
 * its key is absent.
 */
package com.obledor.android.core.model.network.response.rallaTix;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.rallaTix.SavingProduct;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The saving products offered, with their images.
 */
public class ResponseRallaTixImage extends ResponseObject {

    /**
     * Fixed value that Java serialization uses to match stored instances.
     */
    private static final long serialVersionUID = 378488563828359001L;

    /**
     * Bound to "Result" by the annotation; null if the reply lacks it.
     */
    @SerializedName("Result")
    private ResponseRallaTixImageResult result;

    public ResponseRallaTixImage(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseRallaTixImageResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseRallaTixImageResult getResult() {
        return result;
    }

    public void setResult(ResponseRallaTixImageResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseRallaTixImage{" +
                "result=" + result +
                '}';
    }

    /**
     * Adds one list of products to the extended properties kept by the superclass.
     */
    public static class ResponseRallaTixImageResult extends ResponseResultObject {

        private static final long serialVersionUID = 713128497075127492L;

        /**
         * A missing "Products" leaves null, while an empty array gives an empty list, so callers
         * should check both.
         */
        @SerializedName("Products")
        private ArrayList<SavingProduct> products;

        /**
         * Stores the list as given, without a copy.
         */
        public ResponseRallaTixImageResult(List<ExtendedPropertie> extendedProperties, ArrayList<SavingProduct> products) {
            super(extendedProperties);
            this.products = products;
        }

        /**
         * Returns the stored list, so caller edits change this result.
         */
        public ArrayList<SavingProduct> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<SavingProduct> products) {
            this.products = products;
        }

        @Override
        public String toString() {
            // Delegates to each product's toString, so the output grows with the list.
            return "ResponseRallaTixImageResult{" +
                    "products=" + products +
                    '}';
        }
    }
}

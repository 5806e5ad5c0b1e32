/*
 * Models the reply listing current-account products. Envelope fields go to ResponseObject, and the
 * "Result" body holds a list of DFCUProduct entries with a separate product count, both read
 * through the nested result's getters.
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

public class ResponseCurrentAccountProducts extends ResponseObject {

    /**
     * Private field read through getResult; it is null if the constructor or setter was given
     * null.
     */
    @SerializedName("Result")
    private ResponseCurrentAccountProductsResult result;

    public ResponseCurrentAccountProducts(ErrorObj error, List<ApiMessages> userMessages, MetaInfoObj metaInfo, String requestId, String responseDate, ProgressObj progress, Boolean success, String responseId, ResponseCurrentAccountProductsResult result) {
        super(error, userMessages, metaInfo, requestId, responseDate, progress, success, responseId);
        this.result = result;
    }

    public ResponseCurrentAccountProductsResult getResult() {
        return result;
    }

    public void setResult(ResponseCurrentAccountProductsResult result) {
        this.result = result;
    }

    /**
     * Unlike most result classes in this package, it implements no Serializable and extends
     * nothing. It is an inner class, so each instance belongs to an enclosing response.
     */
    public class ResponseCurrentAccountProductsResult {
        /**
         * The JSON key "DFCUProducts" differs from the field name, so only the annotation string
         * controls the mapping.
         */
        @SerializedName("DFCUProducts")
        private List<DFCUProduct> dfcuProducts;
        /**
         * Primitive int filled from its own key and never compared with dfcuProducts.size(), so a
         * count of 5 beside a list of 2 is kept as given.
         */
        @SerializedName("ProductCount")
        private int productCount;

        public ResponseCurrentAccountProductsResult(List<DFCUProduct> dfcuProducts, int productCount) {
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

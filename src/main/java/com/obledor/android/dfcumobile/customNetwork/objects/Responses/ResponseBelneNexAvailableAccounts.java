/*
 * Wraps a reply that lists products together with paging and eligibility flags. ResponseObject
 * holds the common reply values. The JSON "Result" object becomes one
 * ResponseBelneNexAvailableAccountsResult, which holds the DFCUProduct list, a count, two flags
 * and a more-pages marker. Callers first call getResult and then read these through its accessors.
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

public class ResponseBelneNexAvailableAccounts extends ResponseObject {


    /**
     * This is a non-static inner class, so code outside this class can only build one through an
     * enclosing instance (outer.new ...). Gson fills it from the "Result" object.
     */
    public class ResponseBelneNexAvailableAccountsResult {

        @SerializedName("DFCUProducts")
        private List<DFCUProduct> dfcuProducts;
        /**
         * Stored as sent and never worked out from dfcuProducts. It can therefore differ from the
         * list size, for example 25 here while the list holds only the 10 items of the current
         * page.
         */
        @SerializedName("ProductCount")
        private int productCount;
        /**
         * Kept as the int the reply sends under "IsMinor". It is not turned into a boolean, so
         * callers compare the number themselves.
         */
        @SerializedName("IsMinor")
        private int isMinor;
        @SerializedName("IsNationalityBlock")
        private boolean isNationalityBlock;
        /**
         * Set when the server has more products than this reply holds. Callers use it to decide
         * whether to ask for another page.
         */
        @SerializedName("HasMorePages")
        private boolean hasMorePages;

        public ResponseBelneNexAvailableAccountsResult(List<DFCUProduct> dfcuProducts, int productCount,
                int isMinor, boolean isNationalityBlock, boolean hasMorePages) {
            this.dfcuProducts = dfcuProducts;
            this.productCount = productCount;
            this.isMinor = isMinor;
            this.isNationalityBlock = isNationalityBlock;
            this.hasMorePages = hasMorePages;
        }

        public List<DFCUProduct> getDfcuProducts() {
            return dfcuProducts;
        }

        public int getIsMinor() {
            return isMinor;
        }

        /**
         * Reads the same field as isNationalityBlock(), so both getters always give the same
         * value.
         */
        public boolean getIsNationalityBlock() {
            return isNationalityBlock;
        }

        public int getProductCount() {
            return productCount;
        }

        public boolean isHasMorePages() {
            return hasMorePages;
        }

        public boolean isNationalityBlock() {
            return isNationalityBlock;
        }

        public void setDfcuProducts(List<DFCUProduct> dfcuProducts) {
            this.dfcuProducts = dfcuProducts;
        }

        public void setHasMorePages(boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        public void setIsMinor(int isMinor) {
            this.isMinor = isMinor;
        }

        /**
         * Writes the same field as setNationalityBlock. Either setter changes what both getters
         * return.
         */
        public void setIsNationalityBlock(boolean isNationalityBlock) {
            this.isNationalityBlock = isNationalityBlock;
        }

        public void setNationalityBlock(boolean isNationalityBlock) {
            this.isNationalityBlock = isNationalityBlock;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }
    }

    @SerializedName("Result")
    private ResponseBelneNexAvailableAccountsResult result;

    /**
     * Forwards the eight reply values to ResponseObject and keeps the nested result as given. The
     * result may be null.
     */
    public ResponseBelneNexAvailableAccounts(ErrorObj errorObj, List<ApiMessages> apiMessages,
            MetaInfoObj metaInfoObj, String requestId,
            String sessionId, ProgressObj progressObj, Boolean success, String token, ResponseBelneNexAvailableAccountsResult result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, token);
        this.result = result;
    }

    public ResponseBelneNexAvailableAccountsResult getResult() {
        return result;
    }

    public void setResult(ResponseBelneNexAvailableAccountsResult result) {
        this.result = result;
    }
}

/*
 * Models the Gson-parsed list of unfinished product subscriptions. The envelope goes to
 * ResponseObject. "Result" becomes ResponseProductPendingProcessResult, which pairs the list of
 * ProductPendingProcess items with a TotalPages count. Each item only carries ids, a name and a
 * creation date string, and builds no flow state. The nested item type implements Serializable
 * directly instead of extending ResponseResultObject, so it has no extended properties.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The product subscriptions the customer started and did not finish. The list sits under
 * Result.ProductPendingProcessList; callers read it through getPendingProcessesResult.
 */
public class ResponseProductPendingProcess extends ResponseObject {

    /**
     * Java serialization compares this with stored instances; a new value makes them unreadable.
     */
    private static final long serialVersionUID = 7731390512634410217L;

    /**
     * Unlike the sibling replies, this field is not named result, but the annotation still binds
     * it to "Result", so its Java name can change without affecting parsing.
     */
    @SerializedName("Result")
    private ResponseProductPendingProcessResult pendingProcessesResult;

    public ResponseProductPendingProcess(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link,
                                         ProgressObj progress, Boolean success, String type, ResponseProductPendingProcessResult pendingProcessesResult) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.pendingProcessesResult = pendingProcessesResult;
    }

    public ResponseProductPendingProcessResult getPendingProcessesResult() {
        return pendingProcessesResult;
    }

    public void setPendingProcessesResult(ResponseProductPendingProcessResult pendingProcessesResult) {
        this.pendingProcessesResult = pendingProcessesResult;
    }

    @Override
    public String toString() {
        return "ResponseProductPendingProcess{" +
                "pendingProcessesResult=" + pendingProcessesResult +
                '}';
    }

    /**
     * Holds one list together with a page count; the number of the page that the list came from is
     * not stored here.
     */
    public static class ResponseProductPendingProcessResult extends ResponseResultObject {

        private static final long serialVersionUID = -1204577931580025318L;

        /**
         * Null when "ProductPendingProcessList" is missing and empty for an empty JSON array, so
         * callers should test both before showing an empty state.
         */
        @SerializedName("ProductPendingProcessList")
        private ArrayList<ProductPendingProcess> productPendingProcessList;
        /**
         * Boxed, so it is null when "TotalPages" is absent. A loop such as page < getTotalPages()
         * throws NullPointerException on that null.
         */
        @SerializedName("TotalPages")
        private Integer totalPages;

        public ResponseProductPendingProcessResult(List<ExtendedPropertie> extendedProperties, ArrayList<ProductPendingProcess> productPendingProcessList, Integer totalPages) {
            super(extendedProperties);
            this.productPendingProcessList = productPendingProcessList;
            this.totalPages = totalPages;
        }

        /**
         * Returns the stored list itself; edits by a caller change this result.
         */
        public ArrayList<ProductPendingProcess> getProductPendingProcessList() {
            return productPendingProcessList;
        }

        public void setProductPendingProcessList(ArrayList<ProductPendingProcess> productPendingProcessList) {
            this.productPendingProcessList = productPendingProcessList;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

        @Override
        public String toString() {
            // Prints every item through its own toString, so the text grows with the list.
            return "ResponseProductPendingProcessResult{" +
                    "productPendingProcessList=" + productPendingProcessList +
                    ", totalPages=" + totalPages +
                    '}';
        }
    }

    /**
     * One unfinished subscription: which product, which instance of its flow, and when it started.
     */
    public static class ProductPendingProcess implements Serializable {

        /**
         * Has its own number, since Java serialization checks each class separately.
         */
        private static final long serialVersionUID = 3365781409973650145L;

        /**
         * Boxed; a missing "InstanceId" leaves null instead of 0.
         */
        @SerializedName("InstanceId")
        private Integer instanceId;
        @SerializedName("ProductId")
        private Integer productId;
        @SerializedName("ProductName")
        private String productName;
        /**
         * Kept as the raw string sent, with no parsing. Comparing two values compares text, which
         * follows time order only if the server's format sorts that way.
         */
        @SerializedName("CreationDate")
        private String creationDate;

        /**
         * Stores the four values unchecked; Gson fills the fields without needing this
         * constructor.
         */
        public ProductPendingProcess(Integer instanceId, Integer productId, String productName, String creationDate) {
            this.instanceId = instanceId;
            this.productId = productId;
            this.productName = productName;
            this.creationDate = creationDate;
        }

        public Integer getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(Integer instanceId) {
            this.instanceId = instanceId;
        }

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        @Override
        public String toString() {
            // String fields are quoted, so a null product name prints as "productName='null'".
            return "ProductPendingProcess{" +
                    "instanceId=" + instanceId +
                    ", productId=" + productId +
                    ", productName='" + productName + '\'' +
                    ", creationDate='" + creationDate + '\'' +
                    '}';
        }
    }
}

/*
 * Gson model for one page of operations waiting for authorisation. ResponseObject supplies the
 * envelope and the "Result" key becomes ResponseOperationsResult, holding the page's Operation
 * entries and the page total. It uses the same Operation type as the history page in
 * ResponseOperationsList. Its total, though, comes from "TotalPages" rather than "PageCount", and
 * it has no record count.
 */
package com.obledor.android.core.model.network.response.operations.pendingOperations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the operations waiting for authorisation.
 */
public class ResponseGetOperations extends ResponseObject {

    private static final long serialVersionUID = 337650119020895082L;

    /**
     * Null when the reply lacks "Result"; check it before reading the page.
     */
    @SerializedName("Result")
    private ResponseOperationsResult result;

    public ResponseGetOperations(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseOperationsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseOperationsResult getResult() {
        return result;
    }

    public void setResult(ResponseOperationsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGetOperations{" +
                "result=" + result +
                '}';
    }

    public static class ResponseOperationsResult extends ResponseResultObject {

        private static final long serialVersionUID = 1116446035938631576L;

        /**
         * Shared list instance; appending later pages to it changes this result.
         */
        @SerializedName("OperationList")
        private ArrayList<Operation> operationList;
        /**
         * Boxed, so null when "TotalPages" is absent, and comparing it with a page index by
         * unboxing then throws NullPointerException; nothing here checks it against the list size.
         */
        @SerializedName("TotalPages")
        private Integer totalPages;

        /**
         * Arguments are stored as given; the list comes before the page total, the reverse of the
         * history type's constructor, which takes the list last.
         */
        public ResponseOperationsResult(List<ExtendedPropertie> extendedProperties, ArrayList<Operation> operationList, Integer totalPages) {
            super(extendedProperties);
            this.operationList = operationList;
            this.totalPages = totalPages;
        }

        public ArrayList<Operation> getOperationList() {
            return operationList;
        }

        public void setOperationList(ArrayList<Operation> operationList) {
            this.operationList = operationList;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

        @Override
        public String toString() {
            return "ResponseOperationsResult{" +
                    "operationList=" + operationList +
                    ", totalPages=" + totalPages +
                    '}';
        }
    }
}

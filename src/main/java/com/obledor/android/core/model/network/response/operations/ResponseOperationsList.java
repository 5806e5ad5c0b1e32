/*
 * Gson model for one page of the operations history. The envelope comes from ResponseObject and
 * the "Result" key is read into ResponseOperationHistoricResult, which holds the page's Operation
 * entries together with the page and record totals. That nested type is also used by
 * ResponseOperationDetail for related operations, so changing its fields or JSON keys changes how
 * both replies are read.
 */
package com.obledor.android.core.model.network.response.operations;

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
 * One page of the operations history.
 */
public class ResponseOperationsList extends ResponseObject {

    private static final long serialVersionUID = 1057505970990016192L;

    /**
     * Null if the JSON has no "Result"; check it before reading the page.
     */
    @SerializedName("Result")
    private ResponseOperationHistoricResult result;

    public ResponseOperationsList(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseOperationHistoricResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseOperationHistoricResult getResult() {
        return result;
    }

    public void setResult(ResponseOperationHistoricResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseOperationsList{" +
                "result=" + result +
                '}';
    }

    public static class ResponseOperationHistoricResult extends ResponseResultObject {

        private static final long serialVersionUID = 789999581001924480L;

        /**
         * Boxed totals: either may be null when its key is absent, and unboxing then throws
         * NullPointerException; nothing here checks that the list size agrees with them.
         */
        @SerializedName("PageCount")
        private Integer pageCount;
        @SerializedName("RecordCount")
        private Integer recordCount;
        /**
         * The list instance is kept and returned as is; callers that append later pages into it
         * change this object.
         */
        @SerializedName("OperationList")
        private ArrayList<Operation> operationList;

        /**
         * Arguments are stored as given, without checks or copies; the list comes last here, after
         * both totals.
         */
        public ResponseOperationHistoricResult(List<ExtendedPropertie> extendedProperties, Integer pageCount, Integer recordCount, ArrayList<Operation> operationList) {
            super(extendedProperties);
            this.pageCount = pageCount;
            this.recordCount = recordCount;
            this.operationList = operationList;
        }

        public Integer getPageCount() {
            return pageCount;
        }

        public void setPageCount(Integer pageCount) {
            this.pageCount = pageCount;
        }

        public Integer getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(Integer recordCount) {
            this.recordCount = recordCount;
        }

        public ArrayList<Operation> getOperationList() {
            return operationList;
        }

        public void setOperationList(ArrayList<Operation> operationList) {
            this.operationList = operationList;
        }

        /**
         * Prints the whole operation list through each Operation's toString, so a large page gives
         * a long string.
         */
        @Override
        public String toString() {
            return "ResponseOperationHistoricResult{" +
                    "pageCount=" + pageCount +
                    ", recordCount=" + recordCount +
                    ", operationList=" + operationList +
                    '}';
        }
    }
}

/*
 * Models a transaction-status reply whose JSON key Result holds a list of CheckStatusTransaction
 * entries and a count. The envelope goes to ResponseObject and the extended properties to
 * ResponseResultObject. The nested class is named ResponseGetCheckStateTransactionResult, and
 * callers use that name when they build or read it.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.obledor.android.dfcumobile.objects.CheckStatusTransaction;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetCheckStatusTransaction extends ResponseObject {

    /**
     * Mapped from the key Result; the capitalised field name keeps the unqualified assignments
     * below unambiguous.
     */
    @SerializedName("Result")
    private ResponseGetCheckStateTransactionResult Result;

    /**
     * Hands the envelope to the superclass in order, then stores the nested result.
     */
    public ResponseGetCheckStatusTransaction(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String objectReference, String executionTime, ProgressObj progress, Boolean completedSuccessfully, String exceptionsTrace, ResponseGetCheckStateTransactionResult result) {
        super(error, apiMessagesList, metaInfoObj, objectReference, executionTime, progress, completedSuccessfully, exceptionsTrace);
        Result = result;
    }

    public ResponseGetCheckStateTransactionResult getResult() {
        return Result;
    }

    public void setResult(ResponseGetCheckStateTransactionResult result) {
        Result = result;
    }

    /**
     * Because this is an inner class, constructing it needs an instance of the outer response.
     */
    public class ResponseGetCheckStateTransactionResult extends ResponseResultObject {

        /**
         * The nested result carries its own serialization identity, separate from the outer class.
         */
        private static final long serialVersionUID = 5522387388495684563L;


        /**
         * Read from the key CheckStateTransactions, even though the element type is
         * CheckStatusTransaction; the annotation string is what must match the server.
         */
        @SerializedName("CheckStateTransactions")
        private List<CheckStatusTransaction> checkStateTransactions;

        /**
         * Count is kept as a String, so it can be null or non-numeric, and callers must parse it
         * before using it as a number.
         */
        @SerializedName("Count")
        private String count;


        /**
         * Calls super with the extended properties before setting the list and count.
         */
        public ResponseGetCheckStateTransactionResult(List<ExtendedPropertie> extendedProperties, List<CheckStatusTransaction> checkStateTransactions, String count) {
            super(extendedProperties);
            this.checkStateTransactions = checkStateTransactions;
            this.count = count;
        }

        public List<CheckStatusTransaction> getCheckStateTransactions() {
            return checkStateTransactions;
        }

        public String getCount() {
            return count;
        }

        public void setCheckStateTransactions(List<CheckStatusTransaction> checkStateTransactions) {
            this.checkStateTransactions = checkStateTransactions;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}

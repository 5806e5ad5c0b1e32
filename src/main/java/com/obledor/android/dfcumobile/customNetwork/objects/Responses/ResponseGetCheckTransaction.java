/*
 * Holds a list of CheckTransaction entries under the JSON key Result, with two separate integer
 * counters, on top of the envelope given to ResponseObject. The nested result passes extended
 * properties to ResponseResultObject. Callers read the list and counters through getResult().
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.obledor.android.dfcumobile.objects.CheckTransaction;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetCheckTransaction extends ResponseObject {

    /**
     * Mapped from the key Result; the capitalised name avoids clashing with the lowercase
     * parameter.
     */
    @SerializedName("Result")
    private ResponseGetCheckTransactionResult Result;

    /**
     * Passes the eight envelope values on in the same order, then keeps the nested result.
     */
    public ResponseGetCheckTransaction(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String objectReference, String executionTime, ProgressObj progress, Boolean completedSuccessfully, String exceptionsTrace, ResponseGetCheckTransactionResult result) {
        super(error, apiMessagesList, metaInfoObj, objectReference, executionTime, progress, completedSuccessfully, exceptionsTrace);
        Result = result;
    }

    public ResponseGetCheckTransactionResult getResult() {
        return Result;
    }

    public void setResult(ResponseGetCheckTransactionResult result) {
        Result = result;
    }

    /**
     * This inner class needs an enclosing ResponseGetCheckTransaction instance to be constructed.
     */
    public class ResponseGetCheckTransactionResult extends ResponseResultObject {

        /**
         * Declares the serialization identity of the nested result.
         */
        private static final long serialVersionUID = -414794099607932175L;

        /**
         * Read from the key CheckTransactions and stored as given, with no copy and no null check.
         */
        @SerializedName("CheckTransactions")
        private List<CheckTransaction> checkTransactions;

        /**
         * Read from the key Count. It is a primitive int, so it is never null and reads 0 unless
         * it is set.
         */
        @SerializedName("Count")
        private int count;

        /**
         * Read from the key CountTotal. Nothing here relates it to Count or to the list size:
         * values of 10 and 42 with a list of 10 are all kept as received.
         */
        @SerializedName("CountTotal")
        private int countTotal;


        /**
         * Runs super with the extended properties first, then assigns the list and both counters.
         */
        public ResponseGetCheckTransactionResult(List<ExtendedPropertie> extendedProperties, List<CheckTransaction> checkTransactions, int count, int countTotal) {
            super(extendedProperties);
            this.checkTransactions = checkTransactions;
            this.count = count;
            this.countTotal = countTotal;
        }

        public List<CheckTransaction> getCheckTransactions() {
            return checkTransactions;
        }

        public int getCount() {
            return count;
        }

        public int getCountTotal() {
            return countTotal;
        }

        public void setCheckTransactions(List<CheckTransaction> checkTransactions) {
            this.checkTransactions = checkTransactions;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCountTotal(int countTotal) {
            this.countTotal = countTotal;
        }
    }
}

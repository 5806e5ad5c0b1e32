/*
 * Lists the transactions held in the customer's cart. Gson reads "Result" into
 * ResponseCartTransactionsResult and its "TransactionsAvailable" array into CartTransactionItem
 * objects. The list is reached through getResult().getTransactionsAvailable(), and each step can
 * return null when its key is missing. Shared reply fields go to ResponseObject.
 */
package com.obledor.android.core.model.network.response.cart;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The transactions held in the customer's cart.
 */
public class ResponseCartTransactions extends ResponseObject {

    /**
     * Serialization version id; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = 173895807684334628L;

    /**
     * Null if the reply has no "Result" key.
     */
    @SerializedName("Result")
    private ResponseCartTransactionsResult result;

    public ResponseCartTransactions(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseCartTransactionsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseCartTransactionsResult getResult() {
        return result;
    }

    public void setResult(ResponseCartTransactionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result.
        return "ResponseCartTransactions{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCartTransactionsResult extends ResponseResultObject {

        private static final long serialVersionUID = 430197543785238606L;

        /**
         * A missing "TransactionsAvailable" key leaves null, while an empty array yields an empty
         * list, so an empty cart may arrive either way.
         */
        @SerializedName("TransactionsAvailable")
        private ArrayList<CartTransactionItem> transactionsAvailable;

        public ResponseCartTransactionsResult(List<ExtendedPropertie> extendedProperties, ArrayList<CartTransactionItem> transactionsAvailable) {
            super(extendedProperties);
            this.transactionsAvailable = transactionsAvailable;
        }

        /**
         * Returns the stored list itself, so changes by a caller are seen by every other holder of
         * this result.
         */
        public ArrayList<CartTransactionItem> getTransactionsAvailable() {
            return transactionsAvailable;
        }

        public void setTransactionsAvailable(ArrayList<CartTransactionItem> transactionsAvailable) {
            this.transactionsAvailable = transactionsAvailable;
        }

        @Override
        public String toString() {
            // Each transaction is printed through its own toString.
            return "ResponseCartTransactionsResult{" +
                    "transactionsAvailable=" + transactionsAvailable +
                    '}';
        }
    }
}

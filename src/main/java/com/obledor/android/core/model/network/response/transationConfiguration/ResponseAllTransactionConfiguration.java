/*
 * Gson target for the reply that lists transaction configurations. ResponseObject receives the
 * envelope fields, and the "Result" object becomes ResponseAllTransactionConfigurationResult. Its
 * only payload is the TransactionConfigurationItem list under "Items". The class offers no lookup
 * or filtering, so callers walk the list returned by getResult().getItems().
 */
package com.obledor.android.core.model.network.response.transationConfiguration;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * How each transaction is configured (limits, authentication...).
 */
public class ResponseAllTransactionConfiguration extends ResponseObject {

    private static final long serialVersionUID = 947303295350139150L;

    /**
     * Null when the JSON has no "Result", because Gson fills it only from that key.
     */
    @SerializedName("Result")
    private ResponseAllTransactionConfigurationResult result;

    public ResponseAllTransactionConfiguration(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseAllTransactionConfigurationResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseAllTransactionConfigurationResult getResult() {
        return result;
    }

    public void setResult(ResponseAllTransactionConfigurationResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Lists only the nested result; the inherited fields are not printed.
        return "ResponseAllTransactionConfiguration{" +
                "result=" + result +
                '}';
    }

    /**
     * Wraps the "Items" array; the constructor passes extendedProperties to ResponseResultObject.
     */
    public static class ResponseAllTransactionConfigurationResult extends ResponseResultObject {

        private static final long serialVersionUID = 31851632264423230L;

        /**
         * Null rather than an empty list when "Items" is missing, so iterate only after a null
         * check.
         */
        @SerializedName("Items")
        private ArrayList<TransactionConfigurationItem> items;

        public ResponseAllTransactionConfigurationResult(List<ExtendedPropertie> extendedProperties, ArrayList<TransactionConfigurationItem> items) {
            super(extendedProperties);
            this.items = items;
        }

        /**
         * Returns the stored list itself, so adding or removing items changes this result.
         */
        public ArrayList<TransactionConfigurationItem> getItems() {
            return items;
        }

        public void setItems(ArrayList<TransactionConfigurationItem> items) {
            this.items = items;
        }

        @Override
        public String toString() {
            // Each item's text comes from its own toString, called through the list's toString.
            return "ResponseAllTransactionConfigurationResult{" +
                    "items=" + items +
                    '}';
        }
    }
}

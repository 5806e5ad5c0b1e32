/*
 * Gson target for one page of scheduled orders. The envelope fields pass to ResponseObject, and
 * the JSON "Result" object is read into the nested ResponseScheduledTransactionsResult, which
 * holds the page's ScheduledItem list and the "HasMorePages" flag. Callers reach the data through
 * getResult().getScheduledItems(). Each level needs a null check, since any key absent from the
 * JSON leaves its field null.
 */
package com.obledor.android.core.model.network.response.scheduled;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.scheduled.ScheduledItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the customer's standing (scheduled) orders.
 */
public class ResponseScheduledTransactions extends ResponseObject {

    private static final long serialVersionUID = 67905554584349641L;

    /**
     * Stays null when the JSON has no "Result" key, because Gson fills it only from that key.
     */
    @SerializedName("Result")
    private ResponseScheduledTransactionsResult result;

    public ResponseScheduledTransactions(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseScheduledTransactionsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseScheduledTransactionsResult getResult() {
        return result;
    }

    public void setResult(ResponseScheduledTransactionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result and leaves out the inherited envelope fields.
        return "ResponseScheduledTransactions{" +
                "result=" + result +
                '}';
    }

    /**
     * Payload inside "Result": extendedProperties goes to ResponseResultObject, and the other two
     * fields are mapped by their own keys.
     */
    public static class ResponseScheduledTransactionsResult extends ResponseResultObject {

        private static final long serialVersionUID = 508577962916440708L;

        @SerializedName("ScheduledItems")
        private ArrayList<ScheduledItem> scheduledItems;
        /**
         * This is a Boolean wrapper, so an absent key gives null rather than false; test it with
         * Boolean.TRUE.equals(...) to avoid an unboxing NullPointerException.
         */
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;

        public ResponseScheduledTransactionsResult(List<ExtendedPropertie> extendedProperties, ArrayList<ScheduledItem> scheduledItems, Boolean hasMorePages) {
            super(extendedProperties);
            this.scheduledItems = scheduledItems;
            this.hasMorePages = hasMorePages;
        }

        /**
         * Returns the stored list itself, so changes the caller makes show up in this object.
         */
        public ArrayList<ScheduledItem> getScheduledItems() {
            return scheduledItems;
        }

        public void setScheduledItems(ArrayList<ScheduledItem> scheduledItems) {
            this.scheduledItems = scheduledItems;
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        @Override
        public String toString() {
            return "ResponseScheduledTransactionsResult{" +
                    "scheduledItems=" + scheduledItems +
                    ", hasMorePages=" + hasMorePages +
                    '}';
        }
    }
}

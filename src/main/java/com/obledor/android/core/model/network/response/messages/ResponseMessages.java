/*
 * Models the server's answer listing the customer's messages, for Gson to fill from JSON. The
 * outer class passes the envelope to its superclass and keeps the "Result" object. The nested
 * result pairs the "Items" list of MessageItem with a "TotalResults" count, and callers read both
 * through getResult().
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the customer's messages.
 */
public class ResponseMessages extends ResponseObject {

    /**
     * Java serialization checks this value when reading an instance back, so changing it breaks
     * earlier serialized copies.
     */
    private static final long serialVersionUID = 863421023470470449L;

    /**
     * Gson maps the JSON key "Result" here; only the annotation value has to match the server.
     */
    @SerializedName("Result")
    private ResponseMessagesResult result;

    /**
     * Hands the eight envelope values to ResponseObject in this order and stores the result.
     */
    public ResponseMessages(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseMessagesResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseMessagesResult getResult() {
        return result;
    }

    public void setResult(ResponseMessagesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseMessages{" +
                "result=" + result +
                '}';
    }

    /**
     * Has the same simple name as the nested result class in ResponseMessage but holds a list
     * rather than one message. Refer to it through its outer class to avoid picking the wrong one.
     */
    public static class ResponseMessagesResult extends ResponseResultObject {

        private static final long serialVersionUID = 821949316022508971L;

        /**
         * Stored and returned as the same ArrayList, so edits through getItems() change this
         * result.
         */
        @SerializedName("Items")
        private ArrayList<MessageItem> items;
        /**
         * Carried separately from items, and nothing here ties it to items.size().
         */
        @SerializedName("TotalResults")
        private Integer totalResults;

        public ResponseMessagesResult(List<ExtendedPropertie> extendedProperties, ArrayList<MessageItem> items, Integer totalResults) {
            super(extendedProperties);
            this.items = items;
            this.totalResults = totalResults;
        }

        public ArrayList<MessageItem> getItems() {
            return items;
        }

        public void setItems(ArrayList<MessageItem> items) {
            this.items = items;
        }

        public Integer getTotalResults() {
            return totalResults;
        }

        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }

        /**
         * Lists every item through the MessageItem toString, so a long page gives long output.
         */
        @Override
        public String toString() {
            return "ResponseMessagesResult{" +
                    "items=" + items +
                    ", totalResults=" + totalResults +
                    '}';
        }
    }
}

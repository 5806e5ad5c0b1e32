/*
 * Models the server's answer listing the types a message can have, for Gson to fill from JSON. The
 * outer class passes the envelope to its superclass and keeps the "Result" object. The nested
 * result holds an "Items" list of ItemMessagesTypes, its own inner "Result" of type
 * ResultMessagesTypes, and a "TotalResults" count. A caller reaches the inner object through
 * response.getResult().getResult().
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.network.objects.messages.ResultMessagesTypes;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The types (subjects) a message may have.
 */
public class ResponseMessagesTypes extends ResponseObject {

    /**
     * Java serialization compares this value when reading an instance back, so keep it fixed.
     */
    private static final long serialVersionUID = 467290209015325221L;

    /**
     * Gson maps the top-level JSON key "Result" to this field.
     */
    @SerializedName("Result")
    private ResponseMessagesTypesResult result;

    /**
     * Forwards the eight envelope values to ResponseObject in this order and keeps only the
     * result.
     */
    public ResponseMessagesTypes(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseMessagesTypesResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseMessagesTypesResult getResult() {
        return result;
    }

    public void setResult(ResponseMessagesTypesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseMessagesTypes{" +
                "result=" + result +
                '}';
    }

    /**
     * Holds three independent pieces of data, and nothing here checks that items, result and
     * totalResults agree with each other.
     */
    public static class ResponseMessagesTypesResult extends ResponseResultObject {

        private static final long serialVersionUID = 756428804902380897L;

        /**
         * Stored and returned as the same ArrayList, not a copy.
         */
        @SerializedName("Items")
        private ArrayList<ItemMessagesTypes> items;
        /**
         * A second "Result" key nested inside the outer one, so the JSON path is Result.Result. It
         * holds a separate ResultMessagesTypes object, not this class.
         */
        @SerializedName("Result")
        private ResultMessagesTypes result;
        /**
         * Stored as given, and nothing here ties it to items.size().
         */
        @SerializedName("TotalResults")
        private Integer totalResults;

        /**
         * Takes the list, the inner result and the count in that order, after the extended
         * properties.
         */
        public ResponseMessagesTypesResult(List<ExtendedPropertie> extendedProperties, ArrayList<ItemMessagesTypes> items, ResultMessagesTypes result, Integer totalResults) {
            super(extendedProperties);
            this.items = items;
            this.result = result;
            this.totalResults = totalResults;
        }

        public ArrayList<ItemMessagesTypes> getItems() {
            return items;
        }

        public void setItems(ArrayList<ItemMessagesTypes> items) {
            this.items = items;
        }

        /**
         * Returns the inner ResultMessagesTypes, whereas the outer class's getResult() returns
         * this object. The two calls share a name but give different types.
         */
        public ResultMessagesTypes getResult() {
            return result;
        }

        public void setResult(ResultMessagesTypes result) {
            this.result = result;
        }

        public Integer getTotalResults() {
            return totalResults;
        }

        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }

        /**
         * Prints all three fields, using ResultMessagesTypes and each item's own toString.
         */
        @Override
        public String toString() {
            return "ResponseMessagesTypesResult{" +
                    "items=" + items +
                    ", result=" + result +
                    ", totalResults=" + totalResults +
                    '}';
        }
    }
}

/*
 * Holds the answer to an authorisation call as JSON-mapped fields. The shared envelope comes from
 * ResponseObject, and the nested "Result" object carries the operation's own success flag, a
 * message and a list of generic items. Construction hands the eight envelope values up to
 * ResponseObject and keeps the result object as given. Nothing is computed or checked, so any
 * field can be null when the JSON lacks its key.
 */
package com.obledor.android.core.model.network.response.executeAuthorization;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of authorising (or rejecting) a pending operation.
 */
public class ResponseExecuteAuthorization extends ResponseObject {

    /**
     * Fixed identity for Java serialization; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 115008343771736148L;

    /**
     * Bound to the top-level "Result" key; when the JSON has no such key, the field stays null and
     * getResult returns null.
     */
    @SerializedName("Result")
    private ResponseExecuteAuthorizationResult result;

    public ResponseExecuteAuthorization(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseExecuteAuthorizationResult result) {
        // The superclass constructor used here sets only these eight envelope values, so Status,
        // RefreshAccounts and Headers stay null until their setters run.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseExecuteAuthorizationResult getResult() {
        return result;
    }

    public void setResult(ResponseExecuteAuthorizationResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the result is printed: super.toString is not called, so the envelope fields such as
        // status and error do not appear.
        return "ResponseExecuteAuthorization{" +
                "result=" + result +
                '}';
    }

    public static class ResponseExecuteAuthorizationResult extends ResponseResultObject {

        private static final long serialVersionUID = 1009294236703041773L;

        /**
         * This "Success" key sits inside "Result", so it is a separate value from the envelope's
         * own Success flag, and the two are read independently.
         */
        @SerializedName("Success")
        private Boolean success;
        @SerializedName("Message")
        private String message;
        /**
         * Items arrive as a concrete ArrayList and are handed out by reference through getItems;
         * the list may be null or empty.
         */
        @SerializedName("Items")
        private ArrayList<GenericItem> items;

        public ResponseExecuteAuthorizationResult(List<ExtendedPropertie> extendedProperties, Boolean success, String message, ArrayList<GenericItem> items) {
            super(extendedProperties);
            this.success = success;
            this.message = message;
            this.items = items;
        }

        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ArrayList<GenericItem> getItems() {
            return items;
        }

        public void setItems(ArrayList<GenericItem> items) {
            this.items = items;
        }

        @Override
        public String toString() {
            return "ResponseExecuteAuthorizationResult{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", items=" + items +
                    '}';
        }
    }
}

/*
 * Maps the answer about contact subscriptions as JSON-mapped fields. The envelope is inherited
 * from ResponseObject, and the payload is a nested "Result" object whose
 * "GarlaNixCrossContactsList" array becomes a list of GarlaNixCrossContacts. The constructor
 * passes the eight envelope values to the superclass and keeps the result unchanged. Nothing is
 * validated, so the result and its list may be null.
 */
package com.obledor.android.core.model.network.response.garlaNix;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.garlaNix.GarlaNixCrossContacts;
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
 * Which of the user's phone contacts are subscribed to the service.
 */
public class ResponseGarlaNixCrossContactSubscriptions extends ResponseObject {

    /**
     * Fixed serialization identity; changing it invalidates instances that were serialized with
     * the old value.
     */
    private static final long serialVersionUID = 1007337837785813101L;

    /**
     * Filled from the top-level "Result" key; when the key is absent it stays null and getResult
     * returns null.
     */
    @SerializedName("Result")
    private ResponseGarlaNixCrossContactSubscriptionsResult result;

    public ResponseGarlaNixCrossContactSubscriptions(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseGarlaNixCrossContactSubscriptionsResult result) {
        // Status, RefreshAccounts and Headers are not set by this superclass constructor and
        // remain null until their setters are called.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseGarlaNixCrossContactSubscriptionsResult getResult() {
        return result;
    }

    public void setResult(ResponseGarlaNixCrossContactSubscriptionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the nested result is printed; the envelope fields inherited from ResponseObject are
        // omitted.
        return "ResponseGarlaNixCrossContactSubscriptions{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGarlaNixCrossContactSubscriptionsResult extends ResponseResultObject {

        private static final long serialVersionUID = 1014352672427882881L;

        /**
         * The JSON key must match "GarlaNixCrossContactsList" exactly; a missing or differently
         * named key leaves this list null.
         */
        @SerializedName("GarlaNixCrossContactsList")
        private ArrayList<GarlaNixCrossContacts> garlaNixCrossContactsList;

        public ResponseGarlaNixCrossContactSubscriptionsResult(List<ExtendedPropertie> extendedProperties, ArrayList<GarlaNixCrossContacts> garlaNixCrossContactsList) {
            super(extendedProperties);
            this.garlaNixCrossContactsList = garlaNixCrossContactsList;
        }

        /**
         * Gives back the stored list by reference rather than a copy, so a caller that edits it
         * changes this result too.
         */
        public ArrayList<GarlaNixCrossContacts> getGarlaNixCrossContactsList() {
            return garlaNixCrossContactsList;
        }

        public void setGarlaNixCrossContactsList(ArrayList<GarlaNixCrossContacts> garlaNixCrossContactsList) {
            this.garlaNixCrossContactsList = garlaNixCrossContactsList;
        }

        @Override
        public String toString() {
            return "ResponseGarlaNixCrossContactSubscriptionsResult{" +
                    "garlaNixCrossContactsList=" + garlaNixCrossContactsList +
                    '}';
        }
    }
}

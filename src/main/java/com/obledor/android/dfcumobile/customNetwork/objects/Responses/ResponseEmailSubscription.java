/*
 * Models the subscription answer as the ResponseObject fields shared by responses plus a Result
 * object that Gson fills from the JSON Result key. The constructor lets code build a response by
 * hand, passing the eight shared values on to ResponseObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to an e-mail/SMS notifications subscription.
 */
public class ResponseEmailSubscription extends ResponseObject {

    /**
     * Stays null when the JSON has no Result key, so read it only after checking.
     */
    @SerializedName("Result")
    private ResponseEmailSubscriptionResult result;

    /**
     * The first eight arguments go unchanged to ResponseObject; only result is kept in this class.
     */
    public ResponseEmailSubscription(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseEmailSubscriptionResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseEmailSubscriptionResult getResult() {
        return result;
    }

    public void setResult(ResponseEmailSubscriptionResult result) {
        this.result = result;
    }

    /**
     * The reference and status of the subscription operation.
     */
    public static class ResponseEmailSubscriptionResult extends ResponseFavouriteDraftObject implements Serializable {

        /**
         * The result extends ResponseFavouriteDraftObject, so whatever keys that class declares
         * are read into the same object alongside these three.
         */
        @SerializedName("Reference")
        private String reference;

        /**
         * A boxed Integer: null means the Status key was absent, which is different from a status
         * of 0.
         */
        @SerializedName("Status")
        private Integer status;

        @SerializedName("StatusDescription")
        private String statusDescription;

        /**
         * The empty public constructor lets Gson create the object before it sets the fields from
         * the JSON.
         */
        public ResponseEmailSubscriptionResult() {
        }

        public String getReference() {
            return reference;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getStatusDescription() {
            return statusDescription;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }
    }
}

/*
 * Models the answer to a change in an account's alert subscriptions. There are two ways to build
 * it: Gson fills it from a server reply, or code builds one directly with the second constructor
 * and a chosen status. There are two success flags. One is the outer flag passed to
 * ResponseObject; the other is "Success" inside the "Result" object.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * Answer to a subscription change of an account's alerts.
 */
public class ResponseSubscribeNotification extends ResponseObject {

    /**
     * Serialization version id; changing it breaks reading of earlier serialized instances.
     */
    private static final long serialVersionUID = 1025009890205238662L;

    /**
     * Read from "Result"; the local constructor can also set it directly, and may pass null.
     */
    @SerializedName("Result")
    private ResponseSubscribeNotificationResult result;

    /**
     * The constructor Gson-parsed replies map to, carrying every common reply field.
     */
    public ResponseSubscribeNotification(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseSubscribeNotificationResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseSubscribeNotificationResult getResult() {
        return result;
    }

    public void setResult(ResponseSubscribeNotificationResult result) {
        this.result = result;
    }

    /**
     * Builds an answer locally, with the status given (for example "Ok" when no call was needed).
     */
    public ResponseSubscribeNotification(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String status, ResponseSubscribeNotificationResult result) {
        // Calls a different superclass constructor, with five arguments and null as the last one;
        // no extra info, link, progress or type value is passed in.
        super(error, apiMessages, success, metaInfo, null);
        // Java requires the super call to come first, so the status can only be applied after the
        // superclass constructor has run.
        setStatus(status);
        this.result = result;
    }

    @Override
    public String toString() {
        // Shows only the result, not the inherited status or success.
        return "ResponseSubscribeNotification{" +
                "result=" + result +
                '}';
    }

    public static class ResponseSubscribeNotificationResult extends ResponseResultObject {

        private static final long serialVersionUID = 939201147611379950L;

        /**
         * Separate from the outer reply's success flag: this one comes from "Success" inside
         * "Result", and either can be null when its key is missing.
         */
        @SerializedName("Success")
        private Boolean success;

        public ResponseSubscribeNotificationResult(List<ExtendedPropertie> extendedProperties, Boolean success) {
            super(extendedProperties);
            this.success = success;
        }

        /**
         * Returns a Boolean that may be null; unboxing it straight into a boolean would then throw
         * NullPointerException.
         */
        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        @Override
        public String toString() {
            return "ResponseSubscribeNotificationResult{" +
                    "success=" + success +
                    '}';
        }
    }
}

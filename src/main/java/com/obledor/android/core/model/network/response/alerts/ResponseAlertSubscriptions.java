/*
 * Holds the alert subscription record of one account, as the server returns it. Unlike the channel
 * and group replies, the nested result carries a single AlertAccountSubscription rather than a
 * list. Gson reads it from "AccountSubscription" inside "Result". Common reply fields and extended
 * properties go to ResponseObject and ResponseResultObject through the two constructors.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * The alert subscriptions of one account.
 */
public class ResponseAlertSubscriptions extends ResponseObject {

    /**
     * Serialization version id; instances written with a different value cannot be read back.
     */
    private static final long serialVersionUID = 879497365541563468L;

    /**
     * Null whenever the reply has no "Result" key; callers reach the subscription through
     * getResult() and need that check first.
     */
    @SerializedName("Result")
    private ResponseAlertSubscriptionsResult result;

    public ResponseAlertSubscriptions(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseAlertSubscriptionsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseAlertSubscriptionsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlertSubscriptionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result and skips the fields inherited from ResponseObject.
        return "ResponseAlertSubscriptions{" +
                "result=" + result +
                '}';
    }

    public static class ResponseAlertSubscriptionsResult extends ResponseResultObject {

        private static final long serialVersionUID = 184802072919255081L;

        /**
         * A single object, not a list: the reply holds one subscription record for the account,
         * and a missing key leaves this null.
         */
        @SerializedName("AccountSubscription")
        private AlertAccountSubscription accountSubscription;

        public ResponseAlertSubscriptionsResult(List<ExtendedPropertie> extendedProperties, AlertAccountSubscription accountSubscription) {
            super(extendedProperties);
            this.accountSubscription = accountSubscription;
        }

        /**
         * Returns the stored object itself, so changes made through it show up in this result.
         */
        public AlertAccountSubscription getAccountSubscription() {
            return accountSubscription;
        }

        public void setAccountSubscription(AlertAccountSubscription accountSubscription) {
            this.accountSubscription = accountSubscription;
        }

        @Override
        public String toString() {
            // The subscription is printed through its own toString.
            return "ResponseAlertSubscriptionsResult{" +
                    "accountSubscription=" + accountSubscription +
                    '}';
        }
    }
}

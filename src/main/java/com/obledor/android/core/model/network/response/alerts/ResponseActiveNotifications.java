/*
 * Gson response model: the envelope fields go to ResponseObject, and the payload sits under the
 * JSON key Result in a nested ResponseActiveNotificationsResult. The nested class holds the
 * notification list under Notifications and passes its own extended properties to
 * ResponseResultObject. Reading the notifications takes two steps, getResult() and then
 * getNotifications(), and either one returns null when the JSON lacks that key.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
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
 * The alert notifications active for a source (account, card...).
 */
public class ResponseActiveNotifications extends ResponseObject {

    /**
     * Fixed version id that Java serialization compares when it reads an instance back; a mismatch
     * makes the read fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1097453618450704662L;

    @SerializedName("Result")
    private ResponseActiveNotificationsResult result;

    /**
     * Eight envelope values go to ResponseObject in this order, and only result is stored in this
     * class.
     */
    public ResponseActiveNotifications(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseActiveNotificationsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseActiveNotificationsResult getResult() {
        return result;
    }

    public void setResult(ResponseActiveNotificationsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the result is printed, not the envelope fields held by the parent.
        return "ResponseActiveNotifications{" +
                "result=" + result +
                '}';
    }

    public static class ResponseActiveNotificationsResult extends ResponseResultObject {

        /**
         * The nested class has its own version id, which is checked in the same way.
         */
        private static final long serialVersionUID = 88540954147734639L;

        /**
         * Declared as ArrayList rather than List, so the constructor and the setter accept only
         * that type.
         */
        @SerializedName("Notifications")
        private ArrayList<AlertNotification> notifications;

        public ResponseActiveNotificationsResult(List<ExtendedPropertie> extendedProperties, ArrayList<AlertNotification> notifications) {
            super(extendedProperties);
            this.notifications = notifications;
        }

        public ArrayList<AlertNotification> getNotifications() {
            return notifications;
        }

        public void setNotifications(ArrayList<AlertNotification> notifications) {
            this.notifications = notifications;
        }

        @Override
        public String toString() {
            return "ResponseActiveNotificationsResult{" +
                    "notifications=" + notifications +
                    '}';
        }
    }
}

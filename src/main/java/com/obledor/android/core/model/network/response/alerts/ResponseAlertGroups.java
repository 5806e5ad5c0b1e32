/*
 * Carries the server's list of alert notification groups. Gson reads the reply body into this
 * object, the "Result" key into the nested ResponseAlertGroupsResult, and that object's "Groups"
 * array into AlertNotificationGroup items. The constructor passes the shared reply fields, such as
 * error, messages and success, on to ResponseObject.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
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
 * The alert notifications offered for a source, grouped by theme.
 */
public class ResponseAlertGroups extends ResponseObject {

    private static final long serialVersionUID = 667555270755629350L;

    /**
     * Stays null when the reply has no "Result" key, so getResult().getGroups() would then throw
     * NullPointerException.
     */
    @SerializedName("Result")
    private ResponseAlertGroupsResult result;

    public ResponseAlertGroups(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseAlertGroupsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseAlertGroupsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlertGroupsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the result appears in the text; no inherited field is printed.
        return "ResponseAlertGroups{" +
                "result=" + result +
                '}';
    }

    public static class ResponseAlertGroupsResult extends ResponseResultObject {

        private static final long serialVersionUID = 189683608517520816L;

        /**
         * An empty JSON array gives an empty list, while a missing "Groups" key leaves null, so
         * code that loops over the groups has to handle both cases.
         */
        @SerializedName("Groups")
        private ArrayList<AlertNotificationGroup> groups;

        public ResponseAlertGroupsResult(List<ExtendedPropertie> extendedProperties, ArrayList<AlertNotificationGroup> groups) {
            super(extendedProperties);
            this.groups = groups;
        }

        /**
         * Hands out the same list object the result holds, so edits by the caller change this
         * result too.
         */
        public ArrayList<AlertNotificationGroup> getGroups() {
            return groups;
        }

        public void setGroups(ArrayList<AlertNotificationGroup> groups) {
            this.groups = groups;
        }

        @Override
        public String toString() {
            // The list is printed through each element's own toString.
            return "ResponseAlertGroupsResult{" +
                    "groups=" + groups +
                    '}';
        }
    }
}

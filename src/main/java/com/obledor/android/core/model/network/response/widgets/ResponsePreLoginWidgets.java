/*
 * Gson target for the widgets shown on the pre-login screen. ResponseObject takes the envelope
 * fields, and the "Result" object becomes ResponsePreLoginWidgetsResult. Its single payload is the
 * PreLoginWidgets list under "Widgets", kept in the order of the JSON array.
 */
package com.obledor.android.core.model.network.response.widgets;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The widgets shown before login.
 */
public class ResponsePreLoginWidgets extends ResponseObject {

    private static final long serialVersionUID = 135010449719246781L;

    /**
     * Null when the JSON has no "Result" key.
     */
    @SerializedName("Result")
    private ResponsePreLoginWidgetsResult result;

    public ResponsePreLoginWidgets(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponsePreLoginWidgetsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponsePreLoginWidgetsResult getResult() {
        return result;
    }

    public void setResult(ResponsePreLoginWidgetsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the nested result is printed.
        return "ResponsePreLoginWidgets{" +
                "result=" + result +
                '}';
    }

    /**
     * Wraps the "Widgets" array; the constructor sends extendedProperties to ResponseResultObject
     * and stores the list as given.
     */
    public static class ResponsePreLoginWidgetsResult extends ResponseResultObject {

        private static final long serialVersionUID = 275988780054952497L;

        /**
         * Null rather than empty when "Widgets" is missing, so check it before iterating.
         */
        @SerializedName("Widgets")
        private ArrayList<PreLoginWidgets> widgets;

        public ResponsePreLoginWidgetsResult(List<ExtendedPropertie> extendedProperties, ArrayList<PreLoginWidgets> widgets) {
            super(extendedProperties);
            this.widgets = widgets;
        }

        /**
         * Returns the stored list itself, so a caller that reorders or removes widgets changes
         * this result.
         */
        public ArrayList<PreLoginWidgets> getWidgets() {
            return widgets;
        }

        public void setWidgets(ArrayList<PreLoginWidgets> widgets) {
            this.widgets = widgets;
        }

        @Override
        public String toString() {
            // Prints every widget through the list's toString, which calls each element's own
            // toString.
            return "ResponsePreLoginWidgetsResult{" +
                    "widgets=" + widgets +
                    '}';
        }
    }
}

/*
 * Models the integrated-position response: the outer object adds the "Result" key to the error,
 * message, meta, link, progress, success and type arguments it hands to ResponseObject, and the
 * nested result carries values, holder name, default currency and groups. Data enters either
 * through Gson mapping of the annotated fields or through the constructors, which pass their
 * shared arguments up to the superclass before storing their own. No field is computed or checked,
 * and getters return the stored references unchanged.
 */
package com.obledor.android.core.model.network.response.integratedPosition;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.integratedPosition.GroupObj;
import com.obledor.android.core.model.network.objects.integratedPosition.Value;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's overall financial position: totals and their groups.
 */
public class ResponseIntegratedPosition extends ResponseObject {

    private static final long serialVersionUID = 820123373145964635L;

    /**
     * Stays null when the JSON has no "Result" key or null is passed in, so callers check it
     * before reading values or groups.
     */
    @SerializedName("Result")
    private ResponseIntegratedPositionResult result;

    public ResponseIntegratedPosition(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseIntegratedPositionResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseIntegratedPositionResult getResult() {
        return result;
    }

    public void setResult(ResponseIntegratedPositionResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseIntegratedPosition{" +
                "result=" + result +
                '}';
    }

    /**
     * One JSON object supplies both the inherited "ExtendedProperties" list and the four keys
     * mapped below.
     */
    public static class ResponseIntegratedPositionResult extends ResponseResultObject {

        private static final long serialVersionUID = 512956289483267146L;

        /**
         * Declared as ArrayList rather than List, so anything passed to the setter must be an
         * ArrayList instance.
         */
        @SerializedName("Values")
        private ArrayList<Value> values;
        @SerializedName("FirstHolderName")
        private String firstHolderName;
        @SerializedName("DefaultCurrency")
        private String defaultCurrency;
        @SerializedName("Groups")
        private ArrayList<GroupObj> groups;

        /**
         * Stores the lists by reference, so later changes the caller makes to them show up in this
         * result.
         */
        public ResponseIntegratedPositionResult(List<ExtendedPropertie> extendedProperties, ArrayList<Value> values, String firstHolderName, String defaultCurrency, ArrayList<GroupObj> groups) {
            super(extendedProperties);
            this.values = values;
            this.firstHolderName = firstHolderName;
            this.defaultCurrency = defaultCurrency;
            this.groups = groups;
        }

        public ArrayList<Value> getValues() {
            return values;
        }

        public void setValues(ArrayList<Value> values) {
            this.values = values;
        }

        public String getFirstHolderName() {
            return firstHolderName;
        }

        public void setFirstHolderName(String firstHolderName) {
            this.firstHolderName = firstHolderName;
        }

        public String getDefaultCurrency() {
            return defaultCurrency;
        }

        public void setDefaultCurrency(String defaultCurrency) {
            this.defaultCurrency = defaultCurrency;
        }

        public ArrayList<GroupObj> getGroups() {
            return groups;
        }

        public void setGroups(ArrayList<GroupObj> groups) {
            this.groups = groups;
        }

        /**
         * Leaves out the inherited extended properties; strings are quoted, so a missing currency
         * prints as defaultCurrency='null', while lists print through their own toString, for
         * example values=[] when empty.
         */
        @Override
        public String toString() {
            return "ResponseIntegratedPositionResult{" +
                    "values=" + values +
                    ", firstHolderName='" + firstHolderName + '\'' +
                    ", defaultCurrency='" + defaultCurrency + '\'' +
                    ", groups=" + groups +
                    '}';
        }
    }
}

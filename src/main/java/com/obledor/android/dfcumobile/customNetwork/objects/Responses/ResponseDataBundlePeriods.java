/*
 * Wraps a reply that lists data bundle periods. The eight common values go to ResponseObject, and
 * the JSON "Result" array becomes an ArrayList of ResponseDataBundleResult entries, each with an
 * id, a description and extended properties. Because the entry type is a non-static inner class,
 * createResponseDataBundleResult lets callers build entries from an existing response.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseDataBundlePeriods extends ResponseObject {

    /**
     * Non-static inner class, so each instance needs an enclosing ResponseDataBundlePeriods.
     * createResponseDataBundleResult supplies that enclosing instance.
     */
    public class ResponseDataBundleResult
            extends ResponseResultObject {

        /**
         * An int, so a missing "PeriodId" key reads as 0 and cannot be told apart from a real id
         * of 0.
         */
        @SerializedName("PeriodId")
        public int PeriodId;
        @SerializedName("PeriodDescription")
        public String PeriodDescription;

        public ResponseDataBundleResult(List<ExtendedPropertie> extendedProperties, int PeriodId,
                String PeriodDescription) {
            super(extendedProperties);
            this.PeriodId = PeriodId;
            this.PeriodDescription = PeriodDescription;
        }

        public String getPeriodDescription() {
            return PeriodDescription;
        }

        public int getPeriodId() {
            return PeriodId;
        }

        public void setPeriodDescription(String PeriodDescription) {
            this.PeriodDescription = PeriodDescription;
        }

        public void setPeriodId(int PeriodId) {
            this.PeriodId = PeriodId;
        }
    }

    /**
     * Gson reads the "Result" JSON array into this list in the same order. An empty array gives an
     * empty list, and a missing key leaves the field null.
     */
    @SerializedName("Result")
    private ArrayList<ResponseDataBundleResult> Result;

    public ResponseDataBundlePeriods(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj,
            String requestId, String sessionId, ProgressObj progressObj, Boolean success, String token,
            ArrayList<ResponseDataBundleResult> Result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, token);
        this.Result = Result;
    }

    public ArrayList<ResponseDataBundleResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ResponseDataBundleResult> Result) {
        this.Result = Result;
    }

    /**
     * Builds an entry with this response as its enclosing instance, which outside code could
     * otherwise only do with the outer.new syntax. The new entry is not added to Result, so the
     * caller must add it to the list.
     */
    public ResponseDataBundleResult createResponseDataBundleResult(List<ExtendedPropertie> extendedProperties,
            int PeriodId, String PeriodDescription) {

        ResponseDataBundleResult result = new ResponseDataBundleResult(extendedProperties, PeriodId,
                PeriodDescription);

        return result;
    }
}

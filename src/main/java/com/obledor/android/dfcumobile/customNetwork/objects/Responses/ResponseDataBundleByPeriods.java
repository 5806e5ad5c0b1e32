/*
 * Models a data-bundle lookup whose "Result" key holds a JSON array rather than one object.
 * Envelope fields go to ResponseObject, and each array element becomes a nested entry with
 * extended properties, a bundle id and a description. A factory method lets callers create entries
 * bound to a given response instance.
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

public class ResponseDataBundleByPeriods extends ResponseObject {

    /**
     * The body is a list of entries, not a single object; getResult returns this same list
     * reference without copying, so changes through it show up here.
     */
    @SerializedName("Result")
    private ArrayList<ResponseDataBundleByPeriodsResult> Result;

    public ResponseDataBundleByPeriods(ErrorObj error, List<ApiMessages> userMessages, MetaInfoObj metaInfo, String requestId, String responseDate, ProgressObj progress, Boolean success, String responseId, ArrayList<ResponseDataBundleByPeriodsResult> Result) {
        super(error, userMessages, metaInfo, requestId, responseDate, progress, success, responseId);
        this.Result = Result;
    }

    /**
     * Each entry carries extended properties through ResponseResultObject, plus an id and a
     * description.
     */
    public class ResponseDataBundleByPeriodsResult extends ResponseResultObject {
        /**
         * Primitive int, so it cannot be null; an entry whose JSON has no "BundleId" keeps the
         * default 0.
         */
        @SerializedName("BundleId")
        public int BundleId;
        @SerializedName("BundleDescription")
        public String BundleDescription;

        public ResponseDataBundleByPeriodsResult(List<ExtendedPropertie> extendedProperties, int bundleId, String bundleDescription) {
            super(extendedProperties);
            BundleId = bundleId;
            BundleDescription = bundleDescription;
        }

        public String getBundleDescription() {
            return BundleDescription;
        }

        public int getBundleId() {
            return BundleId;
        }

        public void setBundleDescription(String bundleDescription) {
            BundleDescription = bundleDescription;
        }

        public void setBundleId(int bundleId) {
            BundleId = bundleId;
        }
    }

    /**
     * Needed because the inner class cannot be built without an enclosing object; the entry it
     * makes is bound to this response and only returned, not added to Result.
     */
    public ResponseDataBundleByPeriodsResult createResponseDataBundleByPeriodsResult(List<ExtendedPropertie> extendedProperties, int bundleId, String bundleDescription) {
        ResponseDataBundleByPeriodsResult result = new ResponseDataBundleByPeriodsResult(extendedProperties,bundleId,bundleDescription);
        return result;
    }

    public ArrayList<ResponseDataBundleByPeriodsResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ResponseDataBundleByPeriodsResult> Result) {
        this.Result = Result;
    }
}

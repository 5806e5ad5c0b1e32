/*
 * Holds the server reply that lists international phone prefixes, as Gson builds it from JSON. The
 * outer object takes the common envelope fields from ResponseObject and keeps only the "Result"
 * key itself. That key is read into the nested ResponsePhoneCodesResult, which carries the prefix
 * list and the default prefix. No logic runs here: values are stored and returned exactly as they
 * were set or parsed.
 */
package com.obledor.android.core.model.network.response.onBoarding;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.onBoarding.InternationalCode;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * International phone prefixes and the default one.
 */
public class ResponsePhoneCodes extends ResponseObject {

    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized earlier
     * fail to read back.
     */
    private static final long serialVersionUID = 1002006246489771752L;

    /**
     * Filled from the JSON "Result" key and null when that key is missing or null, so callers
     * should check it before reading the prefixes.
     */
    @SerializedName("Result")
    private ResponsePhoneCodesResult result;

    /**
     * Passes the eight envelope values to ResponseObject unchanged and stores result as given,
     * with no copy or check.
     */
    public ResponsePhoneCodes(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponsePhoneCodesResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponsePhoneCodesResult getResult() {
        return result;
    }

    public void setResult(ResponsePhoneCodesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponsePhoneCodes{" +
                "result=" + result +
                '}';
    }

    public static class ResponsePhoneCodesResult extends ResponseResultObject {

        private static final long serialVersionUID = 526848858023092091L;

        /**
         * Holds the list object itself; getPhoneCodes returns the same instance, so changes a
         * caller makes to it show in this result.
         */
        @SerializedName("PhoneCodes")
        private ArrayList<InternationalCode> phoneCodes;
        /**
         * Kept as the raw JSON string; nothing here checks that it matches any entry of
         * phoneCodes.
         */
        @SerializedName("DefaultPhoneCode")
        private String defaultPhoneCode;

        public ResponsePhoneCodesResult(List<ExtendedPropertie> extendedProperties, ArrayList<InternationalCode> phoneCodes, String defaultPhoneCode) {
            super(extendedProperties);
            this.phoneCodes = phoneCodes;
            this.defaultPhoneCode = defaultPhoneCode;
        }

        public ArrayList<InternationalCode> getPhoneCodes() {
            return phoneCodes;
        }

        public void setPhoneCodes(ArrayList<InternationalCode> phoneCodes) {
            this.phoneCodes = phoneCodes;
        }

        public String getDefaultPhoneCode() {
            return defaultPhoneCode;
        }

        public void setDefaultPhoneCode(String defaultPhoneCode) {
            this.defaultPhoneCode = defaultPhoneCode;
        }

        @Override
        public String toString() {
            return "ResponsePhoneCodesResult{" +
                    "phoneCodes=" + phoneCodes +
                    ", defaultPhoneCode='" + defaultPhoneCode + '\'' +
                    '}';
        }
    }
}

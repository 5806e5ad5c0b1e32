/*
 * Carries the outcome of registering a biometric access code. The nested result holds two things
 * read by Gson: an "IsSuccess" flag and a "Result" string. The string is itself JSON and is left
 * unparsed here, so reading the token needs a second parse by the caller. Common reply fields go
 * to ResponseObject.
 */
package com.obledor.android.core.model.network.response.biometric;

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
 * Result of registering a biometric access code. On success, result carries the activation token
 * as JSON text.
 */
public class ResponseRegisterNewBiometricAccessCode extends ResponseObject {

    /**
     * Serialization version id; a change makes older serialized instances unreadable.
     */
    private static final long serialVersionUID = 1085074288438035023L;

    /**
     * Null when the reply has no "Result" key; this check comes before either the flag or the
     * token is read.
     */
    @SerializedName("Result")
    private ResponseRegisterNewBiometricAccessCodeResult result;

    public ResponseRegisterNewBiometricAccessCode(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseRegisterNewBiometricAccessCodeResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseRegisterNewBiometricAccessCodeResult getResult() {
        return result;
    }

    public void setResult(ResponseRegisterNewBiometricAccessCodeResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the nested result is printed.
        return "ResponseRegisterNewBiometricAccessCode{" +
                "result=" + result +
                '}';
    }

    public static class ResponseRegisterNewBiometricAccessCodeResult extends ResponseResultObject {

        private static final long serialVersionUID = 259088659704463211L;

        /**
         * Null when "IsSuccess" is missing. Unboxing null throws NullPointerException, while
         * Boolean.TRUE.equals(getIsSuccess()) treats null as false.
         */
        @SerializedName("IsSuccess")
        private Boolean isSuccess;
        /**
         * Because the field is a String, Gson copies the JSON text as it is and does not decode
         * it. The token is reached by parsing this string a second time.
         */
        @SerializedName("Result")
        private String result;

        public ResponseRegisterNewBiometricAccessCodeResult(List<ExtendedPropertie> extendedProperties, Boolean isSuccess, String result) {
            super(extendedProperties);
            this.isSuccess = isSuccess;
            this.result = result;
        }

        public Boolean getIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(Boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        /**
         * The outer class has a method of the same name that returns the nested object; this one
         * returns the inner text.
         */
        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        @Override
        public String toString() {
            // Prints both fields, with the text in quotes; the token text therefore appears in
            // full in any log that uses this output.
            return "ResponseRegisterNewBiometricAccessCodeResult{" +
                    "isSuccess=" + isSuccess +
                    ", result='" + result + '\'' +
                    '}';
        }
    }
}

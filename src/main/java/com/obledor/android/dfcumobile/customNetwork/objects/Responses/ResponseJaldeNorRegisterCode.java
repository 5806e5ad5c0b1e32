/*
 * Holds a parsed server reply as plain data: the outer object passes the shared response fields to
 * ResponseObject, and Gson's @SerializedName binds the JSON key "Result" to a nested result. That
 * result carries an operation id, a code duration, QR code text with its size and URL, and a deep
 * link URL. Callers reach the values through getResult() and then the result's getters. Nothing is
 * validated or transformed, so each field holds exactly what the JSON held, or null when its key
 * is absent.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Uses the five-argument ResponseObject constructor (errors, messages, status, metainfo,
 * responseCode), unlike the other response classes in this package, which also pass operation,
 * traceId and progress. Those three values are therefore not supplied through this constructor.
 */
public class ResponseJaldeNorRegisterCode extends ResponseObject {

    /**
     * Gson matches the annotation text exactly, so a payload using "result" in lower case would
     * leave this field null.
     */
    @SerializedName("Result")
    private ResponseJaldeNorRegisterCodeResult result;

    public ResponseJaldeNorRegisterCode(ErrorObj errors, List<ApiMessages> messages, Boolean status, MetaInfoObj metainfo, String responseCode, ResponseJaldeNorRegisterCodeResult result) {
        super(errors, messages, status, metainfo, responseCode);
        this.result = result;
    }

    public ResponseJaldeNorRegisterCodeResult getResult() {
        return result;
    }

    public void setResult(ResponseJaldeNorRegisterCodeResult result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing
     * ResponseJaldeNorRegisterCode instance.
     */
    public class ResponseJaldeNorRegisterCodeResult extends ResponseResultObject {

        @SerializedName("OperationId")
        private String operationId;

        /**
         * Boxed Integer, so a missing or JSON null value stays null instead of 0. Unboxing it in
         * arithmetic without a null check throws NullPointerException.
         */
        @SerializedName("CodeDuration")
        private Integer codeDuration;

        @SerializedName("QRCode")
        private String qrCode;

        /**
         * Boxed Long with the same null rule as codeDuration. Check it before comparing it with a
         * primitive.
         */
        @SerializedName("QRCodeSize")
        private Long qrCodeSize;

        @SerializedName("QRCodeURL")
        private String qrCodeUrl;

        @SerializedName("DeeplinkURL")
        private String deepLinkUrl;

        /**
         * Passes extendedProperties up to ResponseResultObject and stores the other six arguments
         * unchanged. Four of them are Strings (operationId, qrCode, qrCodeUrl, deepLinkUrl), so
         * swapping qrCode and qrCodeUrl still compiles and silently stores each in the other's
         * field.
         */
        public ResponseJaldeNorRegisterCodeResult(List<ExtendedPropertie> extendedProperties, String operationId, Integer codeDuration, String qrCode, Long qrCodeSize, String qrCodeUrl, String deepLinkUrl) {
            super(extendedProperties);
            this.operationId = operationId;
            this.codeDuration = codeDuration;
            this.qrCode = qrCode;
            this.qrCodeSize = qrCodeSize;
            this.qrCodeUrl = qrCodeUrl;
            this.deepLinkUrl = deepLinkUrl;
        }

        public Integer getCodeDuration() {
            return codeDuration;
        }

        public String getDeepLinkUrl() {
            return deepLinkUrl;
        }

        public String getOperationId() {
            return operationId;
        }

        public String getQrCode() {
            return qrCode;
        }

        public Long getQrCodeSize() {
            return qrCodeSize;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setCodeDuration(Integer codeDuration) {
            this.codeDuration = codeDuration;
        }

        public void setDeepLinkUrl(String deepLinkUrl) {
            this.deepLinkUrl = deepLinkUrl;
        }

        public void setOperationId(String operationId) {
            this.operationId = operationId;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setQrCodeSize(Long qrCodeSize) {
            this.qrCodeSize = qrCodeSize;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }
    }

}

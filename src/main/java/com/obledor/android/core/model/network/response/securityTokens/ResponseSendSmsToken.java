/*
 * Gson target for the reply after an SMS token is sent. ResponseObject takes the envelope fields,
 * and the "Result" object becomes ResponseSendSmsTokenResult. Its one field holds the mobile
 * number from the key "MaskedMobileNumber", in whatever form the server sends it.
 */
package com.obledor.android.core.model.network.response.securityTokens;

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
 * The SMS token was sent; the number it went to comes back masked.
 */
public class ResponseSendSmsToken extends ResponseObject {

    private static final long serialVersionUID = 720302485012888664L;

    /**
     * Null when the JSON has no "Result" object, so getResult().getMaskedMobileNumber() needs a
     * null check first.
     */
    @SerializedName("Result")
    private ResponseSendSmsTokenResult result;

    public ResponseSendSmsToken(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseSendSmsTokenResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseSendSmsTokenResult getResult() {
        return result;
    }

    public void setResult(ResponseSendSmsTokenResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Shows only the nested result and leaves out the base-class fields.
        return "ResponseSendSmsToken{" +
                "result=" + result +
                '}';
    }

    /**
     * Holds the inherited extendedProperties plus the number string; nothing here masks or checks
     * the number, and the text is kept exactly as received.
     */
    public static class ResponseSendSmsTokenResult extends ResponseResultObject {

        private static final long serialVersionUID = 175555983975848322L;

        /**
         * Read from the JSON key named in the annotation, so renaming the Java field leaves the
         * mapping intact.
         */
        @SerializedName("MaskedMobileNumber")
        private String maskedMobileNumber;

        public ResponseSendSmsTokenResult(List<ExtendedPropertie> extendedProperties, String maskedMobileNumber) {
            super(extendedProperties);
            this.maskedMobileNumber = maskedMobileNumber;
        }

        public String getMaskedMobileNumber() {
            return maskedMobileNumber;
        }

        public void setMaskedMobileNumber(String maskedMobileNumber) {
            this.maskedMobileNumber = maskedMobileNumber;
        }

        @Override
        public String toString() {
            // The number is wrapped in single quotes, so a null value prints as 'null' inside
            // them.
            return "ResponseSendSmsTokenResult{" +
                    "maskedMobileNumber='" + maskedMobileNumber + '\'' +
                    '}';
        }
    }
}

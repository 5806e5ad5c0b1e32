/*
 * Sends an OTP token with its reference for validation, taking both from a
 * BelneNexPersonalInformationValidationInput, the same input type that fills the
 * personal-information request, so one input object can feed both requests.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexPersonalInformationValidationInput;
import com.google.gson.annotations.SerializedName;

public class RequestBelneNexValidateSmsToken extends RequestObject {

    /**
     * The key OTPtoken keeps this exact capitalization, and Gson matches it literally.
     */
    @SerializedName("OTPtoken")
    private String otpToken;

    @SerializedName("Reference")
    private String reference;


    public RequestBelneNexValidateSmsToken(BelneNexPersonalInformationValidationInput input) {
        this.otpToken = input.getOtpToken();
        this.reference = input.getReference();
    }

    public String getOtpToken() {
        return otpToken;
    }

    public String getReference() {
        return reference;
    }

    public void setOtpToken(String otpToken) {
        this.otpToken = otpToken;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}

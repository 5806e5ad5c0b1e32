/*
 * Extends the personal-information validation request with the one-time code, username and
 * referral code, so the create call sends whatever the parent request carries plus these three
 * values. The constructor passes the wrapped information to the parent, then copies the three
 * extra values from that same object. Gson writes them under OTPtoken, Username and ReferralCode.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexCreateCifInput;

/**
 * Creates the new customer (CIF) from the personal information validated during digital
 * onboarding, with the one-time code that confirmed the phone number.
 */
public class RequestBelneNexCreateCIF extends RequestBelneNexPersonalInformationValidation {

    @SerializedName("OTPtoken")
    private String otpToken;

    @SerializedName("Username")
    private String username;

    @SerializedName("ReferralCode")
    private String referralCode;

    public RequestBelneNexCreateCIF(BelneNexCreateCifInput input) {
        super(input.getPersonalInformation());
        // With no personal information, the three extra fields stay null. The input itself must be
        // non-null, because getPersonalInformation is called on it before this check.
        if (input.getPersonalInformation() != null) {
            this.otpToken = input.getPersonalInformation().getOtpToken();
            this.username = input.getPersonalInformation().getUsername();
            this.referralCode = input.getPersonalInformation().getReferralCode();
        }
    }

    public String getOtpToken() {
        return otpToken;
    }

    public void setOtpToken(String otpToken) {
        this.otpToken = otpToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}

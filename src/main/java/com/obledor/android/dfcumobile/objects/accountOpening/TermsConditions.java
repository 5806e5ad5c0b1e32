/*
 * Holds two acceptance flags for account opening, bound by Gson to the keys AcceptTermsConditions
 * and AcceptConsent. Both are boxed Booleans, so null can stand for a question not yet answered,
 * and with Gson's default settings a null field is left out of the JSON it writes.
 */
package com.obledor.android.dfcumobile.objects.accountOpening;

import com.google.gson.annotations.SerializedName;

public class TermsConditions {


    @SerializedName("AcceptTermsConditions")
    private Boolean acceptTermsConditions;
    @SerializedName("AcceptConsent")
    private Boolean acceptConsent;

    public TermsConditions(Boolean acceptTermsConditions, Boolean acceptConsent) {
        this.acceptTermsConditions = acceptTermsConditions;
        this.acceptConsent = acceptConsent;
    }

    public Boolean getAcceptConsent() {
        return acceptConsent;
    }

    public Boolean getAcceptTermsConditions() {
        return acceptTermsConditions;
    }

    public void setAcceptConsent(Boolean acceptConsent) {
        this.acceptConsent = acceptConsent;
    }

    public void setAcceptTermsConditions(Boolean acceptTermsConditions) {
        this.acceptTermsConditions = acceptTermsConditions;
    }
}

/*
 * Collects contact, profile and referral data for a request that sends an SMS token, with Gson
 * writing each field under its annotated key. The only constructor copies all eight fields from a
 * BelneNexSendSmsTokenInput, so an instance cannot be built without one; getters and setters
 * afterwards read or replace single fields.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexSendSmsTokenInput;
import com.google.gson.annotations.SerializedName;

public class RequestBelneNexSendSmsToken extends RequestObject {


    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("Reference")
    private String reference;

    @SerializedName("Email")
    private String email;

    @SerializedName("MaritalStatus")
    private String maritalStatus;

    @SerializedName("Occupation")
    private String occupation;

    /**
     * Sent under the key Branch, unlike the BranchID key used by the personal-information
     * validation request for its branch field.
     */
    @SerializedName("Branch")
    private String branch;

    @SerializedName("Username")
    private String username;

    /**
     * The field referralcode, its accessors getReferralcode and setReferralcode, and the JSON key
     * ReferralCode differ only in letter case; the input getter read in the constructor is
     * getReferralCode.
     */
    @SerializedName("ReferralCode")
    private String referralcode;

    /**
     * A null input throws NullPointerException on the first getter call; null values held inside
     * the input are copied unchanged.
     */
    public RequestBelneNexSendSmsToken(BelneNexSendSmsTokenInput input) {
        this.phoneNumber = input.getPhoneNumber();
        this.reference = input.getReference();
        this.email = input.getEmail();
        this.maritalStatus = input.getMaritalStatus();
        this.occupation = input.getOccupation();
        this.branch = input.getBranch();
        this.username = input.getUsername();
        this.referralcode = input.getReferralCode();
    }

    public String getBranch() {
        return branch;
    }

    public String getEmail() {
        return email;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReference() {
        return reference;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public String getUsername() {
        return username;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setReferralcode(String referralcode) {
        this.referralcode = referralcode;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

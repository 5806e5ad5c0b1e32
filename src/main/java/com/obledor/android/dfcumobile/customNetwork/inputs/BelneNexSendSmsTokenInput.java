/*
 * Takes a snapshot of eight contact and account values from a
 * BelneNexPersonalInformationValidationInput, on top of BaseTransactionInput. Each field's
 * @SerializedName gives its capitalised JSON key, so the key changes only when the annotation
 * does, not when the Java field is renamed.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.google.gson.annotations.SerializedName;

public class BelneNexSendSmsTokenInput extends BaseTransactionInput {
    /**
     * Serialized as PhoneNumber, the same key BelneNexTransactionInput uses for its phone number.
     */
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
    @SerializedName("Branch")
    private String branch;
    @SerializedName("Username")
    private String username;
    @SerializedName("ReferralCode")
    private String referralCode;


    /**
     * Reads each getter once; a null info throws NullPointerException on the first call. Only
     * references are copied, and since Strings are immutable, later setter calls on info do not
     * change this object.
     */
    public BelneNexSendSmsTokenInput(BelneNexPersonalInformationValidationInput info) {
        this.phoneNumber = info.getPhoneNumber();
        this.reference = info.getReference();
        this.email = info.getEmail();
        this.maritalStatus = info.getMaritalStatus();
        this.occupation = info.getOccupation();
        this.branch = info.getBranch();
        this.username = info.getUsername();
        this.referralCode = info.getReferralCode();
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

    public String getReferralCode() {
        return referralCode;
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

    /**
     * Setters change only this snapshot; the info object it was built from keeps its own values.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

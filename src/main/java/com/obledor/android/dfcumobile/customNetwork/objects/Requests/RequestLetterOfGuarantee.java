/*
 * Holds a letter-of-guarantee application as 31 fields that Gson writes under the keys in their
 * @SerializedName tags, with supporting files kept in a list of WorkflowDocument objects. Unlike
 * the loan request bodies beside it, it extends no request base class and implements Serializable,
 * so it can also go through Java serialization. It is built either from every value in field order
 * or from a LetterOfGuaranteeInput, several of whose getter names differ from the field names.
 * Every value except the document list is a string passed through unparsed, including amounts and
 * dates.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.LetterOfGuaranteeInput;
import com.obledor.android.dfcumobile.objects.WorkflowDocument;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding, removing
 * or retyping a field changes it and makes earlier serialized instances unreadable.
 */
public class RequestLetterOfGuarantee implements Serializable {


    /**
     * The Beneficiary fields are kept apart from the applicant's ContactName, ContactPhoneNumber
     * and EmailAddress, and the input constructor maps getBeneficiaryPhoneNumber onto
     * BeneficiaryContactPhoneNumber.
     */
    @SerializedName("BeneficiaryAddress")
    private String beneficiaryAddress;
    @SerializedName("BeneficiaryContactEmail")
    private String beneficiaryContactEmail;
    @SerializedName("BeneficiaryContactName")
    private String beneficiaryContactName;
    @SerializedName("BeneficiaryContactPhoneNumber")
    private String beneficiaryContactPhoneNumber;
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    /**
     * Filled from the input's getApplicantsName, so the JSON key BusinessApplicantsName does not
     * match the input getter's name.
     */
    @SerializedName("BusinessApplicantsName")
    private String businessApplicantsName;
    /**
     * CashCoverAccount and CashCoverAmount, like GuaranteeAmount, are strings sent as given, and
     * no numeric parsing or comparison between them happens here.
     */
    @SerializedName("CashCoverAccount")
    private String cashCoverAccount;
    @SerializedName("CashCoverAmount")
    private String cashCoverAmount;
    @SerializedName("ChargesAccount")
    private String chargesAccount;
    /**
     * ContactName, ContactPhoneNumber and EmailAddress hold the applicant-side details and are set
     * from input getters of the same names.
     */
    @SerializedName("ContactName")
    private String contactName;
    @SerializedName("ContactPhoneNumber")
    private String contactPhoneNumber;
    /**
     * Currency and CurrencyID are set independently and nothing here keeps them consistent, so a
     * change to one leaves the other as it was.
     */
    @SerializedName("Currency")
    private String currency;
    @SerializedName("CurrencyID")
    private String currencyID;
    /**
     * Dates are strings in whatever format the caller supplies, and this class does not parse them
     * or check that ValidityStartDate precedes ValidityEndDate.
     */
    @SerializedName("DateOfRegistration")
    private String dateOfRegistration;
    /**
     * DeliveryMethod and Security are free strings, and no list of allowed values is enforced
     * here.
     */
    @SerializedName("DeliveryMethod")
    private String deliveryMethod;
    @SerializedName("EmailAddress")
    private String emailAddress;
    /**
     * The field fCSCardNumber starts lowercase, so its accessors are getFCSCardNumber and
     * setFCSCardNumber, and the input side calls it getCardNumber. The JSON key stays
     * FCSCardNumber whatever the field is named.
     */
    @SerializedName("FCSCardNumber")
    private String fCSCardNumber;
    @SerializedName("GuaranteeAmount")
    private String guaranteeAmount;
    @SerializedName("IssuingBank")
    private String issuingBank;
    @SerializedName("NominatedBank")
    private String nominatedBank;
    @SerializedName("OtherBank")
    private String otherBank;
    @SerializedName("OtherType")
    private String otherType;
    @SerializedName("Purpose")
    private String purpose;
    /**
     * The key RefContracNumber is used verbatim, so renaming the Java field leaves it alone but
     * editing the tag changes the JSON. It is filled from the input's getContractNumber.
     */
    @SerializedName("RefContracNumber")
    private String refContracNumber;
    @SerializedName("RegisteredAddress")
    private String registeredAddress;
    @SerializedName("Security")
    private String security;
    @SerializedName("SubmissionDate")
    private String submissionDate;
    @SerializedName("Type")
    private String type;
    @SerializedName("ValidityEndDate")
    private String validityEndDate;
    @SerializedName("ValidityStartDate")
    private String validityStartDate;
    /**
     * Java serialization of this object succeeds only if the list implementation and its
     * WorkflowDocument elements are serializable, and a null list is left out by default Gson.
     */
    @SerializedName("WorkflowDocuments")
    private List<WorkflowDocument> workflowDocuments;

    /**
     * Assigns all 31 arguments to the fields of the same name in declaration order. With this many
     * String parameters, swapping two arguments still compiles, so the argument order must match
     * the field list exactly.
     */
    public RequestLetterOfGuarantee(String beneficiaryAddress, String beneficiaryContactEmail, String beneficiaryContactName, String beneficiaryContactPhoneNumber, String beneficiaryName, String businessApplicantsName, String cashCoverAccount, String cashCoverAmount, String chargesAccount, String contactName, String contactPhoneNumber, String currency, String currencyID, String dateOfRegistration, String deliveryMethod, String emailAddress, String fCSCardNumber, String guaranteeAmount, String issuingBank, String nominatedBank, String otherBank, String otherType, String purpose, String refContracNumber, String registeredAddress, String security, String submissionDate, String type, String validityEndDate, String validityStartDate, List<WorkflowDocument> workflowDocuments) {
        this.beneficiaryAddress = beneficiaryAddress;
        this.beneficiaryContactEmail = beneficiaryContactEmail;
        this.beneficiaryContactName = beneficiaryContactName;
        this.beneficiaryContactPhoneNumber = beneficiaryContactPhoneNumber;
        this.beneficiaryName = beneficiaryName;
        this.businessApplicantsName = businessApplicantsName;
        this.cashCoverAccount = cashCoverAccount;
        this.cashCoverAmount = cashCoverAmount;
        this.chargesAccount = chargesAccount;
        this.contactName = contactName;
        this.contactPhoneNumber = contactPhoneNumber;
        this.currency = currency;
        this.currencyID = currencyID;
        this.dateOfRegistration = dateOfRegistration;
        this.deliveryMethod = deliveryMethod;
        this.emailAddress = emailAddress;
        this.fCSCardNumber = fCSCardNumber;
        this.guaranteeAmount = guaranteeAmount;
        this.issuingBank = issuingBank;
        this.nominatedBank = nominatedBank;
        this.otherBank = otherBank;
        this.otherType = otherType;
        this.purpose = purpose;
        this.refContracNumber = refContracNumber;
        this.registeredAddress = registeredAddress;
        this.security = security;
        this.submissionDate = submissionDate;
        this.type = type;
        this.validityEndDate = validityEndDate;
        this.validityStartDate = validityStartDate;
        this.workflowDocuments = workflowDocuments;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public String getBeneficiaryContactEmail() {
        return beneficiaryContactEmail;
    }

    public String getBeneficiaryContactName() {
        return beneficiaryContactName;
    }

    public String getBeneficiaryContactPhoneNumber() {
        return beneficiaryContactPhoneNumber;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBusinessApplicantsName() {
        return businessApplicantsName;
    }

    public String getCashCoverAccount() {
        return cashCoverAccount;
    }

    public String getCashCoverAmount() {
        return cashCoverAmount;
    }

    public String getChargesAccount() {
        return chargesAccount;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyID() {
        return currencyID;
    }

    public String getDateOfRegistration() {
        return dateOfRegistration;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFCSCardNumber() {
        return fCSCardNumber;
    }

    public String getGuaranteeAmount() {
        return guaranteeAmount;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public String getNominatedBank() {
        return nominatedBank;
    }

    public String getOtherBank() {
        return otherBank;
    }

    public String getOtherType() {
        return otherType;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRefContracNumber() {
        return refContracNumber;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getSecurity() {
        return security;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public String getType() {
        return type;
    }

    public String getValidityEndDate() {
        return validityEndDate;
    }

    public String getValidityStartDate() {
        return validityStartDate;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference affect this
     * request.
     */
    public List<WorkflowDocument> getWorkflowDocuments() {
        return workflowDocuments;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setBeneficiaryContactEmail(String beneficiaryContactEmail) {
        this.beneficiaryContactEmail = beneficiaryContactEmail;
    }

    public void setBeneficiaryContactName(String beneficiaryContactName) {
        this.beneficiaryContactName = beneficiaryContactName;
    }

    public void setBeneficiaryContactPhoneNumber(String beneficiaryContactPhoneNumber) {
        this.beneficiaryContactPhoneNumber = beneficiaryContactPhoneNumber;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBusinessApplicantsName(String businessApplicantsName) {
        this.businessApplicantsName = businessApplicantsName;
    }

    public void setCashCoverAccount(String cashCoverAccount) {
        this.cashCoverAccount = cashCoverAccount;
    }

    public void setCashCoverAmount(String cashCoverAmount) {
        this.cashCoverAmount = cashCoverAmount;
    }

    public void setChargesAccount(String chargesAccount) {
        this.chargesAccount = chargesAccount;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyID(String currencyID) {
        this.currencyID = currencyID;
    }

    public void setDateOfRegistration(String dateOfRegistration) {
        this.dateOfRegistration = dateOfRegistration;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFCSCardNumber(String fCSCardNumber) {
        this.fCSCardNumber = fCSCardNumber;
    }

    public void setGuaranteeAmount(String guaranteeAmount) {
        this.guaranteeAmount = guaranteeAmount;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    public void setNominatedBank(String nominatedBank) {
        this.nominatedBank = nominatedBank;
    }

    public void setOtherBank(String otherBank) {
        this.otherBank = otherBank;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRefContracNumber(String refContracNumber) {
        this.refContracNumber = refContracNumber;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidityEndDate(String validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public void setValidityStartDate(String validityStartDate) {
        this.validityStartDate = validityStartDate;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setWorkflowDocuments(List<WorkflowDocument> workflowDocuments) {
        this.workflowDocuments = workflowDocuments;
    }

    /**
     * Maps each input getter onto its field, and several names differ: getStartDate and getEndDate
     * feed ValidityStartDate and ValidityEndDate, and getDateSubmission feeds SubmissionDate.
     * Values are copied without checks, so empty input strings reach the JSON unchanged and nulls
     * are omitted by default Gson.
     */
    public RequestLetterOfGuarantee(LetterOfGuaranteeInput input) {
        this.chargesAccount = input.getChargesAccount();
        this.businessApplicantsName = input.getApplicantsName();
        this.registeredAddress = input.getRegisteredAddress();
        this.dateOfRegistration = input.getDateOfRegistration();
        this.fCSCardNumber = input.getCardNumber();
        this.contactName = input.getContactName();
        this.contactPhoneNumber = input.getContactPhoneNumber();
        this.emailAddress = input.getEmailAddress();
        this.beneficiaryName = input.getBeneficiaryName();
        this.beneficiaryAddress = input.getBeneficiaryAddress();
        this.beneficiaryContactName = input.getBeneficiaryContactName();
        this.beneficiaryContactPhoneNumber = input.getBeneficiaryPhoneNumber();
        this.beneficiaryContactEmail = input.getBeneficiaryContactEmail();
        // Type and OtherType are copied independently, and no rule links them in this class.
        this.type = input.getType();
        this.otherType = input.getOtherType();
        this.currency = input.getCurrency();
        this.currencyID = input.getCurrencyID();
        this.guaranteeAmount = input.getGuaranteeAmount();
        this.refContracNumber = input.getContractNumber();
        this.purpose = input.getPurpose();
        this.validityStartDate = input.getStartDate();
        this.validityEndDate = input.getEndDate();
        this.submissionDate = input.getDateSubmission();
        // NominatedBank, IssuingBank and OtherBank are likewise copied independently of one
        // another.
        this.nominatedBank = input.getNominatedBank();
        this.issuingBank = input.getIssuingBank();
        this.otherBank = input.getOtherBank();
        this.deliveryMethod = input.getDeliveryMethod();
        this.security = input.getSecurity();
        this.cashCoverAmount = input.getCashCoverAmount();
        this.cashCoverAccount = input.getCashCoverAccount();
        // Stores the list reference the input returns without copying it, so later changes to that
        // returned list object show up in this request.
        this.workflowDocuments = input.getWorkflowDocuments();
    }
}

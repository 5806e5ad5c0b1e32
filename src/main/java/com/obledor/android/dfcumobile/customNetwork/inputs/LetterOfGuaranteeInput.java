/*
 * Holds the values for a guarantee application as a transaction input extending
 * BaseTransactionInput, each field bound by @SerializedName to a fixed JSON key for Gson. The
 * fields fall into the groups marked in the source: applicant and contact details, beneficiary
 * details, guarantee terms, bank and security details, and a list of workflow documents. One
 * thirty-one-argument constructor fills them all in declaration order, after which the getters and
 * setters read or replace single fields with no validation or cross-field checks. Dates, amounts
 * and the card number are all plain strings, so their format is whatever the caller supplies. A
 * second constructor taking a contact-detail list leaves every field null.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.dfcumobile.objects.WorkflowDocument;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LetterOfGuaranteeInput extends BaseTransactionInput {

    //Other Details
    @SerializedName("ChargesAccount") private String chargesAccount;
    /**
     * Several Java names here differ from their keys. applicantsName is sent as
     * BusinessApplicantsName and cardNumber as FCSCardNumber, so searches for the JSON key must
     * use the annotation text, not the field name.
     */
    @SerializedName("BusinessApplicantsName") private String applicantsName;
    @SerializedName("RegisteredAddress") private String registeredAddress;
    /**
     * DateOfRegistration is a free-form string; nothing here parses it or checks it against any
     * format.
     */
    @SerializedName("DateOfRegistration") private String dateOfRegistration;
    @SerializedName("FCSCardNumber") private String cardNumber;
    @SerializedName("ContactName") private String contactName;
    @SerializedName("ContactPhoneNumber") private String contactPhoneNumber;
    @SerializedName("EmailAddress") private String emailAddress;

    //Beneficiary Details
    @SerializedName("BeneficiaryName") private String beneficiaryName;
    /**
     * The beneficiary group mirrors the applicant contact fields, but beneficiaryPhoneNumber is
     * sent as BeneficiaryContactPhoneNumber. The key comes only from the annotation, so renaming
     * the field would not change it.
     */
    @SerializedName("BeneficiaryAddress") private String beneficiaryAddress;
    @SerializedName("BeneficiaryContactName") private String beneficiaryContactName;
    @SerializedName("BeneficiaryContactPhoneNumber") private String beneficiaryPhoneNumber;
    @SerializedName("BeneficiaryContactEmail") private String beneficiaryContactEmail;


    //Guarantee Details
    @SerializedName("Type") private String type;
    /**
     * OtherType is stored alongside Type, and nothing in this class ties one to the other. Both
     * are sent whenever they are non-null, whatever Type holds.
     */
    @SerializedName("OtherType") private String otherType;
    /**
     * Currency and CurrencyID are two separate strings, both set by the caller. Changing one with
     * its setter leaves the other unchanged, so keeping them consistent is up to the code that
     * fills them.
     */
    @SerializedName("Currency") private String currency;
    @SerializedName("CurrencyID") private String currencyID;
    /**
     * GuaranteeAmount is a string, so a value such as "1000000.00" is sent exactly as given, with
     * no numeric parsing or rounding.
     */
    @SerializedName("GuaranteeAmount") private String guaranteeAmount;
    /**
     * The key is spelled RefContracNumber in the annotation, and that exact spelling is what Gson
     * writes and reads for contractNumber.
     */
    @SerializedName("RefContracNumber") private String contractNumber;
    @SerializedName("Purpose") private String purpose;
    /**
     * startDate and endDate go out as ValidityStartDate and ValidityEndDate. Both are strings, and
     * nothing here checks that the start falls before the end.
     */
    @SerializedName("ValidityStartDate") private String startDate;
    @SerializedName("ValidityEndDate") private String endDate;
    /**
     * dateSubmission is sent under SubmissionDate. Like the other dates it is a string taken as
     * given.
     */
    @SerializedName("SubmissionDate") private String dateSubmission;

    //Other Guarantee Details
    @SerializedName("NominatedBank") private String nominatedBank;
    /**
     * IssuingBank and OtherBank are independent strings next to NominatedBank. The class applies
     * no rule about which of them must be filled.
     */
    @SerializedName("IssuingBank") private String issuingBank;
    @SerializedName("OtherBank") private String otherBank;
    @SerializedName("DeliveryMethod") private String deliveryMethod;
    /**
     * Security and the two cash-cover fields are separate strings. CashCoverAmount and
     * CashCoverAccount are stored and sent whatever Security holds, as long as they are non-null.
     */
    @SerializedName("Security") private String security;
    @SerializedName("CashCoverAmount") private String cashCoverAmount;
    @SerializedName("CashCoverAccount") private String cashCoverAccount;

    //Workflow Details
    @SerializedName("WorkflowDocuments") private List<WorkflowDocument> workflowDocuments;

    /**
     * Thirty-one positional parameters are assigned in declaration order, thirty of them Strings.
     * A shifted argument still compiles: for example, swapping startDate and endDate would send
     * the end date as ValidityStartDate.
     */
    public LetterOfGuaranteeInput(String chargesAccount, String applicantsName, String registeredAddress
            , String dateOfRegistration, String cardNumber, String contactName
            , String contactPhoneNumber, String emailAddress, String beneficiaryName
            , String beneficiaryAddress, String beneficiaryContactName, String beneficiaryPhoneNumber
            , String beneficiaryContactEmail, String type, String otherType
            , String currency, String currencyID, String guaranteeAmount
            , String contractNumber, String purpose, String startDate, String endDate
            , String dateSubmission, String nominatedBank, String issuingBank, String otherBank
            , String deliveryMethod, String security, String cashCoverAmount, String cashCoverAccount
            , List<WorkflowDocument> workflowDocuments) {
        this.chargesAccount = chargesAccount;
        this.applicantsName = applicantsName;
        this.registeredAddress = registeredAddress;
        this.dateOfRegistration = dateOfRegistration;
        this.cardNumber = cardNumber;
        this.contactName = contactName;
        this.contactPhoneNumber = contactPhoneNumber;
        this.emailAddress = emailAddress;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryAddress = beneficiaryAddress;
        this.beneficiaryContactName = beneficiaryContactName;
        this.beneficiaryPhoneNumber = beneficiaryPhoneNumber;
        this.beneficiaryContactEmail = beneficiaryContactEmail;
        this.type = type;
        this.otherType = otherType;
        this.currency = currency;
        this.currencyID = currencyID;
        this.guaranteeAmount = guaranteeAmount;
        this.contractNumber = contractNumber;
        this.purpose = purpose;
        this.startDate = startDate;
        this.endDate = endDate;
        this.dateSubmission = dateSubmission;
        this.nominatedBank = nominatedBank;
        this.issuingBank = issuingBank;
        this.otherBank = otherBank;
        this.deliveryMethod = deliveryMethod;
        this.security = security;
        this.cashCoverAmount = cashCoverAmount;
        this.cashCoverAccount = cashCoverAccount;
        // The list reference is stored, not copied, so items the caller adds or removes after
        // construction are part of what Gson later serializes.
        this.workflowDocuments = workflowDocuments;
    }

    public String getApplicantsName() {
        return applicantsName;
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

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBeneficiaryPhoneNumber() {
        return beneficiaryPhoneNumber;
    }

    public String getCardNumber() {
        return cardNumber;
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

    public String getContractNumber() {
        return contractNumber;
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

    public String getDateSubmission() {
        return dateSubmission;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEndDate() {
        return endDate;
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

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getSecurity() {
        return security;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter the
     * document list this object serializes.
     */
    public List<WorkflowDocument> getWorkflowDocuments() {
        return workflowDocuments;
    }

    public void setApplicantsName(String applicantsName) {
        this.applicantsName = applicantsName;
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

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryPhoneNumber(String beneficiaryPhoneNumber) {
        this.beneficiaryPhoneNumber = beneficiaryPhoneNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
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

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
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

    public void setDateSubmission(String dateSubmission) {
        this.dateSubmission = dateSubmission;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Replaces the stored reference with the given list; passing null leaves the field null, and
     * Gson's default settings then omit WorkflowDocuments from the JSON.
     */
    public void setWorkflowDocuments(List<WorkflowDocument> workflowDocuments) {
        this.workflowDocuments = workflowDocuments;
    }

    /**
     * Only the implicit superclass constructor runs, so all thirty-one fields here, including the
     * workflow document list, start as null until setters assign them.
     */
    public LetterOfGuaranteeInput(List<ContactDetailValue> list) {
    }
}

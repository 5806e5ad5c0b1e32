/*
 * Holds the values of one transaction request as a flat set of text fields plus a list of attached
 * workflow documents, ready for Gson to write as JSON whose keys come from the @SerializedName
 * strings rather than the Java field names. A caller fills it either through the long positional
 * constructor, or through the constructor that takes a contact-detail list followed by individual
 * setters. Getters hand back exactly what was stored. Nothing here parses, checks, trims or
 * converts a value, so amounts, dates, percentages and copy counts travel as the caller's exact
 * text. The fields are the only state, and a setter called after construction simply overwrites
 * the constructor's value.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.dfcumobile.objects.WorkflowDocument;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IxroTraInput extends CustomDfcuBaseTransactionInput {

    @SerializedName("Factory")
    private String factory;
    @SerializedName("ConveyedBy")
    private String conveyedBy;
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("CustomerAddress")
    private String customerAddress;
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    @SerializedName("BeneficiaryAddress")
    private String beneficiaryAddress;
    @SerializedName("BeneficiaryAccountNumber")
    private String beneficiaryAccountNumber;
    @SerializedName("BeneficiaryPhoneNumber")
    private String beneficiaryPhoneNumber;
    /**
     * Kept as text and never parsed here, so a value such as "1,500.00" is sent character for
     * character. Whether it is a valid number is not checked in this class.
     */
    @SerializedName("Amount")
    private String amount;
    /**
     * Stored independently of amount; nothing here checks that the pair belongs together.
     */
    @SerializedName("Currency")
    private String currency;
    @SerializedName("AvailableAtDraftBy")
    private String availableAtDraftBy;
    @SerializedName("Sight")
    private String sight;
    /**
     * No code here ties this field to sight or sightHiddenValue. The three are set, read and sent
     * independently, so any consistency between them is up to the caller.
     */
    @SerializedName("SightHidden")
    private String sightHidden;
    @SerializedName("SightHiddenValue")
    private String sightHiddenValue;
    @SerializedName("GoodToBeSentBy")
    private String goodToBeSentBy;
    @SerializedName("PartShipments")
    private String partShipments;
    @SerializedName("TransShipments")
    private String transShipments;
    @SerializedName("ShipmentFrom")
    private String shipmentFrom;
    @SerializedName("FinalDestination")
    private String finalDestination;
    @SerializedName("LatestShipmentDate")
    private String latestShipmentDate;
    @SerializedName("ExpirationDate")
    private String expirationDate;
    /**
     * Free text that sits beside other choice fields. No code here ties it to a particular choice
     * or requires it to be filled.
     */
    @SerializedName("SpecifyIfOther")
    private String specifyIfOther;
    @SerializedName("BriefDescriptionOfGoods")
    private String briefDescriptionOfGoods;
    /**
     * Held as text such as "10". It is not turned into a number or applied to amount anywhere in
     * this class.
     */
    @SerializedName("TolerancePercentage")
    private String tolerancePercentage;
    /**
     * Not derived from amount and tolerancePercentage. For example, amount "1000" with tolerance
     * "10" leaves this field exactly as supplied, null included, rather than producing "1100".
     */
    @SerializedName("MaximumLCValue")
    private String maximumLCValue;
    /**
     * Each document kind has an Originals and a Copies field holding counts as text, for example
     * "3" and "1". The two halves of a pair are set separately and never compared, so a copies
     * count can be present while the originals count is null.
     */
    @SerializedName("CommercialInvoicesOriginals")
    private String commercialInvoicesOriginals;
    @SerializedName("CommercialInvoicesCopies")
    private String commercialInvoicesCopies;
    @SerializedName("ProformaInvoice")
    private String proformaInvoice;
    @SerializedName("ContractReferenceNumberAndDate")
    private String contractReferenceNumberAndDate;
    @SerializedName("TransportDocumentOriginals")
    private String transportDocumentOriginals;
    @SerializedName("TransportDocumentCopies")
    private String transportDocumentCopies;
    @SerializedName("CertificateOfOriginOriginals")
    private String certificateOfOriginOriginals;
    @SerializedName("CertificateOfOriginCopies")
    private String certificateOfOriginCopies;
    @SerializedName("PackingListOriginals")
    private String packingListOriginals;
    @SerializedName("PackingListCopies")
    private String packingListCopies;
    @SerializedName("InsuranceOriginals")
    private String insuranceOriginals;
    @SerializedName("InsuranceCopies")
    private String insuranceCopies;
    @SerializedName("AdvisingCommission")
    private String advisingCommission;
    @SerializedName("NegotiatingCommission")
    private String negotiatingCommission;
    @SerializedName("AcceptingCommission")
    private String acceptingCommission;
    @SerializedName("ConfirmationCharges")
    private String confirmationCharges;
    @SerializedName("AdditionalConditions")
    private String additionalConditions;
    @SerializedName("Confirmation")
    private String confirmation;
    @SerializedName("AdviseThroughBankNameAndAddress")
    private String adviseThroughBankNameAndAddress;
    /**
     * The only field that is not a String. Gson writes it as a JSON array of WorkflowDocument
     * objects. It holds whatever list reference was handed in, so additions or removals the caller
     * makes later show up here and in the next serialization.
     */
    @SerializedName("WorkflowDocuments")
    private List<WorkflowDocument> workflowDocuments;
    /**
     * Stored as plain text alongside cashCoverAmount, cashCoverAccount and mixedPaymentsDetails.
     * No rule here requires the cash-cover fields to be filled for any particular value of this
     * field.
     */
    @SerializedName("Security")
    private String security;
    @SerializedName("CashCoverAmount")
    private String cashCoverAmount;
    @SerializedName("CashCoverAccount")
    private String cashCoverAccount;
    @SerializedName("MixedPaymentsDetails")
    private String mixedPaymentsDetails;
    @SerializedName("BillsOfLandingOriginals")
    private String billsOfLandingOriginals;
    @SerializedName("BillsOfLandingCopies")
    private String billsOfLandingCopies;
    @SerializedName("DeliveryNoteOriginals")
    private String deliveryNoteOriginals;
    @SerializedName("DeliveryNoteCopies")
    private String deliveryNoteCopies;
    @SerializedName("RoadConsignmentNoteOriginals")
    private String roadConsignmentNoteOriginals;
    @SerializedName("RoadConsignmentNoteCopies")
    private String roadConsignmentNoteCopies;
    @SerializedName("Other")
    private String other;
    /**
     * Text like every other scalar field; not combined with sight or any date in this class.
     */
    @SerializedName("DaysFrom")
    private String daysFrom;


    /**
     * Assigns each argument to the field of the same name and does nothing else. All parameters
     * except the document list are Strings in positional order, so swapping two neighbours such as
     * beneficiaryName and beneficiaryAddress still compiles but silently sends each value under
     * the other key. When adding or moving a parameter, check every call site against this order.
     * The document list is typed ArrayList, so a caller holding another List implementation has to
     * copy it into an ArrayList, or use the list-taking constructor and then setWorkflowDocuments.
     */
    public IxroTraInput(String conveyedBy, String customerName, String customerAddress, String beneficiaryName,
                               String beneficiaryAddress, String beneficiaryAccountNumber, String beneficiaryPhoneNumber, String amount,
                               String currency, String availableAtDraftBy, String sight, String sightHidden, String sightHiddenValue,
                               String goodToBeSentBy, String partShipments, String transShipments, String shipmentFrom,
                               String finalDestination, String latestShipmentDate, String expirationDate, String specifyIfOther,
                               String briefDescriptionOfGoods, String tolerancePercentage, String maximumLCValue, String commercialInvoicesOriginals,
                               String commercialInvoicesCopies, String proformaInvoice, String contractReferenceNumberAndDate, String transportDocumentOriginals,
                               String transportDocumentCopies, String certificateOfOriginOriginals, String certificateOfOriginCopies,
                               String packingListOriginals, String packingListCopies, String insuranceOriginals, String insuranceCopies,
                               String advisingCommission, String negotiatingCommission, String acceptingCommission, String confirmationCharges,
                               String additionalConditions, String confirmation, String adviseThroughBankNameAndAddress,
                               ArrayList<WorkflowDocument> workflowDocuments, String security, String cashCoverAmount, String cashCoverAccount,
                               String mixedPaymentsDetails, String billsOfLandingOriginals, String billsOfLandingCopies, String deliveryNoteOriginals,
                               String deliveryNoteCopies, String roadConsignmentNoteOriginals, String roadConsignmentNoteCopies,
                               String other, String daysFrom) {

        // No argument is checked, so a null or empty string is stored exactly as given and later
        // serialized or omitted according to how the Gson instance treats nulls.
        this.conveyedBy = conveyedBy;
        this.customerName = customerName;
        this.customerAddress = customerAddress;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryAddress = beneficiaryAddress;
        this.beneficiaryAccountNumber = beneficiaryAccountNumber;
        this.beneficiaryPhoneNumber = beneficiaryPhoneNumber;
        this.amount = amount;
        this.currency = currency;
        this.availableAtDraftBy = availableAtDraftBy;
        this.sight = sight;
        this.sightHidden = sightHidden;
        this.sightHiddenValue = sightHiddenValue;
        this.goodToBeSentBy = goodToBeSentBy;
        this.partShipments = partShipments;
        this.transShipments = transShipments;
        this.shipmentFrom = shipmentFrom;
        this.finalDestination = finalDestination;
        this.latestShipmentDate = latestShipmentDate;
        this.expirationDate = expirationDate;
        this.specifyIfOther = specifyIfOther;
        this.briefDescriptionOfGoods = briefDescriptionOfGoods;
        this.tolerancePercentage = tolerancePercentage;
        this.maximumLCValue = maximumLCValue;
        this.commercialInvoicesOriginals = commercialInvoicesOriginals;
        this.commercialInvoicesCopies = commercialInvoicesCopies;
        this.proformaInvoice = proformaInvoice;
        this.contractReferenceNumberAndDate = contractReferenceNumberAndDate;
        this.transportDocumentOriginals = transportDocumentOriginals;
        this.transportDocumentCopies = transportDocumentCopies;
        this.certificateOfOriginOriginals = certificateOfOriginOriginals;
        this.certificateOfOriginCopies = certificateOfOriginCopies;
        this.packingListOriginals = packingListOriginals;
        this.packingListCopies = packingListCopies;
        this.insuranceOriginals = insuranceOriginals;
        this.insuranceCopies = insuranceCopies;
        this.advisingCommission = advisingCommission;
        this.negotiatingCommission = negotiatingCommission;
        this.acceptingCommission = acceptingCommission;
        this.confirmationCharges = confirmationCharges;
        this.additionalConditions = additionalConditions;
        this.confirmation = confirmation;
        this.adviseThroughBankNameAndAddress = adviseThroughBankNameAndAddress;
        // Stores the caller's list reference, not a copy. The caller and this object then share
        // one list.
        this.workflowDocuments = workflowDocuments;
        this.security = security;
        this.cashCoverAmount = cashCoverAmount;
        this.cashCoverAccount = cashCoverAccount;
        this.mixedPaymentsDetails = mixedPaymentsDetails;
        this.billsOfLandingOriginals = billsOfLandingOriginals;
        this.billsOfLandingCopies = billsOfLandingCopies;
        this.deliveryNoteOriginals = deliveryNoteOriginals;
        this.deliveryNoteCopies = deliveryNoteCopies;
        this.roadConsignmentNoteOriginals = roadConsignmentNoteOriginals;
        this.roadConsignmentNoteCopies = roadConsignmentNoteCopies;
        this.other = other;
        this.daysFrom = daysFrom;
    }

    /**
     * Getters return the stored reference unchanged. A field that was never set, or was set to
     * null, comes back as null, so callers must handle null for any field.
     */
    public String getAcceptingCommission() {
        return acceptingCommission;
    }

    public String getAdditionalConditions() {
        return additionalConditions;
    }

    public String getAdviseThroughBankNameAndAddress() {
        return adviseThroughBankNameAndAddress;
    }

    public String getAdvisingCommission() {
        return advisingCommission;
    }

    /**
     * Returns the raw text. Comparing or summing amounts requires parsing it first, and the text
     * may include separators or be empty.
     */
    public String getAmount() {
        return amount;
    }

    public String getAvailableAtDraftBy() {
        return availableAtDraftBy;
    }

    public String getBeneficiaryAccountNumber() {
        return beneficiaryAccountNumber;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBeneficiaryPhoneNumber() {
        return beneficiaryPhoneNumber;
    }

    public String getBillsOfLandingCopies() {
        return billsOfLandingCopies;
    }

    public String getBillsOfLandingOriginals() {
        return billsOfLandingOriginals;
    }

    public String getBriefDescriptionOfGoods() {
        return briefDescriptionOfGoods;
    }

    public String getCashCoverAccount() {
        return cashCoverAccount;
    }

    public String getCashCoverAmount() {
        return cashCoverAmount;
    }

    public String getCertificateOfOriginCopies() {
        return certificateOfOriginCopies;
    }

    public String getCertificateOfOriginOriginals() {
        return certificateOfOriginOriginals;
    }

    public String getCommercialInvoicesCopies() {
        return commercialInvoicesCopies;
    }

    public String getCommercialInvoicesOriginals() {
        return commercialInvoicesOriginals;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public String getConfirmationCharges() {
        return confirmationCharges;
    }

    public String getContractReferenceNumberAndDate() {
        return contractReferenceNumberAndDate;
    }

    public String getConveyedBy() {
        return conveyedBy;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Returns the text as stored; no conversion to a number of days happens here.
     */
    public String getDaysFrom() {
        return daysFrom;
    }

    public String getDeliveryNoteCopies() {
        return deliveryNoteCopies;
    }

    public String getDeliveryNoteOriginals() {
        return deliveryNoteOriginals;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFinalDestination() {
        return finalDestination;
    }

    public String getGoodToBeSentBy() {
        return goodToBeSentBy;
    }

    public String getInsuranceCopies() {
        return insuranceCopies;
    }

    public String getInsuranceOriginals() {
        return insuranceOriginals;
    }

    public String getLatestShipmentDate() {
        return latestShipmentDate;
    }

    /**
     * Returns the stored value as supplied, not a value computed from amount and
     * tolerancePercentage.
     */
    public String getMaximumLCValue() {
        return maximumLCValue;
    }

    public String getMixedPaymentsDetails() {
        return mixedPaymentsDetails;
    }

    public String getNegotiatingCommission() {
        return negotiatingCommission;
    }

    public String getOther() {
        return other;
    }

    public String getPackingListCopies() {
        return packingListCopies;
    }

    public String getPackingListOriginals() {
        return packingListOriginals;
    }

    public String getPartShipments() {
        return partShipments;
    }

    public String getProformaInvoice() {
        return proformaInvoice;
    }

    public String getRoadConsignmentNoteCopies() {
        return roadConsignmentNoteCopies;
    }

    public String getRoadConsignmentNoteOriginals() {
        return roadConsignmentNoteOriginals;
    }

    public String getSecurity() {
        return security;
    }

    public String getShipmentFrom() {
        return shipmentFrom;
    }

    public String getSight() {
        return sight;
    }

    public String getSightHidden() {
        return sightHidden;
    }

    /**
     * Returns the text as stored; the value is not linked to getSightHidden or getSight.
     */
    public String getSightHiddenValue() {
        return sightHiddenValue;
    }

    public String getSpecifyIfOther() {
        return specifyIfOther;
    }

    public String getTolerancePercentage() {
        return tolerancePercentage;
    }

    public String getTransShipments() {
        return transShipments;
    }

    public String getTransportDocumentCopies() {
        return transportDocumentCopies;
    }

    public String getTransportDocumentOriginals() {
        return transportDocumentOriginals;
    }

    /**
     * Returns the stored list itself, the same reference passed to the constructor or setter, so
     * changes made through the result alter what gets serialized.
     */
    public List<WorkflowDocument> getWorkflowDocuments() {
        return workflowDocuments;
    }


    /**
     * Each setter replaces exactly one field and leaves every other field alone. A setter may be
     * called after either constructor, and it overrides whatever the constructor stored, including
     * replacing a value with null.
     */
    public void setAcceptingCommission(String acceptingCommission) {
        this.acceptingCommission = acceptingCommission;
    }

    public void setAdditionalConditions(String additionalConditions) {
        this.additionalConditions = additionalConditions;
    }

    public void setAdviseThroughBankNameAndAddress(String adviseThroughBankNameAndAddress) {
        this.adviseThroughBankNameAndAddress = adviseThroughBankNameAndAddress;
    }

    public void setAdvisingCommission(String advisingCommission) {
        this.advisingCommission = advisingCommission;
    }

    /**
     * Accepts any text, including null or an empty string; the value is not validated here.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailableAtDraftBy(String availableAtDraftBy) {
        this.availableAtDraftBy = availableAtDraftBy;
    }

    public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
        this.beneficiaryAccountNumber = beneficiaryAccountNumber;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryPhoneNumber(String beneficiaryPhoneNumber) {
        this.beneficiaryPhoneNumber = beneficiaryPhoneNumber;
    }

    public void setBillsOfLandingCopies(String billsOfLandingCopies) {
        this.billsOfLandingCopies = billsOfLandingCopies;
    }

    public void setBillsOfLandingOriginals(String billsOfLandingOriginals) {
        this.billsOfLandingOriginals = billsOfLandingOriginals;
    }

    public void setBriefDescriptionOfGoods(String briefDescriptionOfGoods) {
        this.briefDescriptionOfGoods = briefDescriptionOfGoods;
    }

    public void setCashCoverAccount(String cashCoverAccount) {
        this.cashCoverAccount = cashCoverAccount;
    }

    public void setCashCoverAmount(String cashCoverAmount) {
        this.cashCoverAmount = cashCoverAmount;
    }

    public void setCertificateOfOriginCopies(String certificateOfOriginCopies) {
        this.certificateOfOriginCopies = certificateOfOriginCopies;
    }

    public void setCertificateOfOriginOriginals(String certificateOfOriginOriginals) {
        this.certificateOfOriginOriginals = certificateOfOriginOriginals;
    }

    public void setCommercialInvoicesCopies(String commercialInvoicesCopies) {
        this.commercialInvoicesCopies = commercialInvoicesCopies;
    }

    public void setCommercialInvoicesOriginals(String commercialInvoicesOriginals) {
        this.commercialInvoicesOriginals = commercialInvoicesOriginals;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }

    public void setConfirmationCharges(String confirmationCharges) {
        this.confirmationCharges = confirmationCharges;
    }

    public void setContractReferenceNumberAndDate(String contractReferenceNumberAndDate) {
        this.contractReferenceNumberAndDate = contractReferenceNumberAndDate;
    }

    public void setConveyedBy(String conveyedBy) {
        this.conveyedBy = conveyedBy;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDaysFrom(String daysFrom) {
        this.daysFrom = daysFrom;
    }

    public void setDeliveryNoteCopies(String deliveryNoteCopies) {
        this.deliveryNoteCopies = deliveryNoteCopies;
    }

    public void setDeliveryNoteOriginals(String deliveryNoteOriginals) {
        this.deliveryNoteOriginals = deliveryNoteOriginals;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFinalDestination(String finalDestination) {
        this.finalDestination = finalDestination;
    }

    public void setGoodToBeSentBy(String goodToBeSentBy) {
        this.goodToBeSentBy = goodToBeSentBy;
    }

    public void setInsuranceCopies(String insuranceCopies) {
        this.insuranceCopies = insuranceCopies;
    }

    public void setInsuranceOriginals(String insuranceOriginals) {
        this.insuranceOriginals = insuranceOriginals;
    }

    public void setLatestShipmentDate(String latestShipmentDate) {
        this.latestShipmentDate = latestShipmentDate;
    }

    /**
     * Only stores the given text. It does not recompute anything from amount or
     * tolerancePercentage, and changing those later does not update this field.
     */
    public void setMaximumLCValue(String maximumLCValue) {
        this.maximumLCValue = maximumLCValue;
    }

    public void setMixedPaymentsDetails(String mixedPaymentsDetails) {
        this.mixedPaymentsDetails = mixedPaymentsDetails;
    }

    public void setNegotiatingCommission(String negotiatingCommission) {
        this.negotiatingCommission = negotiatingCommission;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setPackingListCopies(String packingListCopies) {
        this.packingListCopies = packingListCopies;
    }

    public void setPackingListOriginals(String packingListOriginals) {
        this.packingListOriginals = packingListOriginals;
    }

    public void setPartShipments(String partShipments) {
        this.partShipments = partShipments;
    }

    public void setProformaInvoice(String proformaInvoice) {
        this.proformaInvoice = proformaInvoice;
    }

    public void setRoadConsignmentNoteCopies(String roadConsignmentNoteCopies) {
        this.roadConsignmentNoteCopies = roadConsignmentNoteCopies;
    }

    public void setRoadConsignmentNoteOriginals(String roadConsignmentNoteOriginals) {
        this.roadConsignmentNoteOriginals = roadConsignmentNoteOriginals;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setShipmentFrom(String shipmentFrom) {
        this.shipmentFrom = shipmentFrom;
    }

    public void setSight(String sight) {
        this.sight = sight;
    }

    /**
     * Sets only this field. sight and sightHiddenValue keep their current values, so a caller
     * changing one of the three decides whether the others need changing too.
     */
    public void setSightHidden(String sightHidden) {
        this.sightHidden = sightHidden;
    }

    public void setSightHiddenValue(String sightHiddenValue) {
        this.sightHiddenValue = sightHiddenValue;
    }

    public void setSpecifyIfOther(String specifyIfOther) {
        this.specifyIfOther = specifyIfOther;
    }

    public void setTolerancePercentage(String tolerancePercentage) {
        this.tolerancePercentage = tolerancePercentage;
    }

    public void setTransShipments(String transShipments) {
        this.transShipments = transShipments;
    }

    public void setTransportDocumentCopies(String transportDocumentCopies) {
        this.transportDocumentCopies = transportDocumentCopies;
    }

    public void setTransportDocumentOriginals(String transportDocumentOriginals) {
        this.transportDocumentOriginals = transportDocumentOriginals;
    }

    /**
     * Stores the reference as given, so the object then shares the caller's list. Passing null
     * clears the documents.
     */
    public void setWorkflowDocuments(List<WorkflowDocument> workflowDocuments) {
        this.workflowDocuments = workflowDocuments;
    }


    /**
     * Performs the same assignment as the List overload. Java picks this one whenever the
     * argument's static type is ArrayList or the argument is a bare null, because ArrayList is the
     * more specific type. Either overload leaves the field in the same state.
     */
    public void setWorkflowDocuments(ArrayList<WorkflowDocument> workflowDocuments) {
        this.workflowDocuments = workflowDocuments;
    }

    // The given contact details are not used; all fields stay unset.
    public IxroTraInput(List<ContactDetailValue> list) {}

}

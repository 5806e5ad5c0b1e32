/*
 * Carries one request body as 56 text fields and one list of WorkflowDocument entries. Each field
 * is bound through @SerializedName to the JSON key that Gson reads and writes. Two constructors
 * fill the object: the positional one hands customData to RequestObject and copies 45 string
 * arguments by name, while the other reads IxroTraInput getters one after another. After
 * construction, paired getters and setters read and replace one field at a time. No method here
 * converts, trims or validates a value, so amounts, dates and counts stay text from caller to
 * JSON.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.IxroTraInput;
import com.obledor.android.dfcumobile.objects.WorkflowDocument;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestIxroTra extends RequestObject {

    /**
     * The annotation string, not the Java field name, fixes the JSON key. Renaming the field
     * leaves the wire format alone, but editing the quoted name changes the key that the server
     * sees.
     */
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
     * The amount is stored as text with no numeric parsing here, so a value such as "1,500.00"
     * travels exactly as the caller typed it, separators included.
     */
    @SerializedName("Amount")
    private String amount;
    /**
     * Currency is stored independently of amount, and nothing in this class checks that the two
     * agree or that either one is present.
     */
    @SerializedName("Currency")
    private String currency;
    @SerializedName("AvailableAtDraftBy")
    private String availableAtDraftBy;
    /**
     * Sight, SightHidden and SightHiddenValue are three independent strings. Setting one never
     * changes the others, so a caller that updates one must keep the rest consistent itself.
     */
    @SerializedName("Sight")
    private String sight;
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
    /**
     * This date and expirationDate below are plain strings. No format is enforced, and nothing
     * checks that one comes before the other.
     */
    @SerializedName("LatestShipmentDate")
    private String latestShipmentDate;
    @SerializedName("ExpirationDate")
    private String expirationDate;

    /**
     * Factory is the one declared field that the IxroTraInput constructor leaves unassigned, so it
     * stays null there unless setFactory is called.
     */
    @SerializedName("Factory")
    private String factory;

    /**
     * The parameter order differs from the field order: maximumLCValue comes right after factory
     * here, but after tolerancePercentage in the field list. All but two parameters are Strings,
     * so a caller who follows field order still compiles. For example, the value meant for
     * specifyIfOther would land in maximumLCValue, and each later argument up to
     * tolerancePercentage would shift one slot.
     */
    public RequestIxroTra(List<ExtendedPropertie> customData,
                                 String conveyedBy,
                                 String customerName,
                                 String customerAddress,
                                 String beneficiaryName,
                                 String beneficiaryAddress,
                                 String beneficiaryAccountNumber,
                                 String beneficiaryPhoneNumber,
                                 String amount,
                                 String currency,
                                 String availableAtDraftBy,
                                 String sight,
                                 String sightHidden,
                                 String sightHiddenValue,
                                 String goodToBeSentBy,
                                 String partShipments,
                                 String transShipments,
                                 String shipmentFrom,
                                 String finalDestination,
                                 String latestShipmentDate,
                                 String expirationDate,
                                 String factory,
                                 String maximumLCValue,
                                 String specifyIfOther,
                                 String briefDescriptionOfGoods,
                                 String tolerancePercentage,
                                 String commercialInvoicesOriginals,
                                 String commercialInvoicesCopies,
                                 String proformaInvoice,
                                 String contractReferenceNumberAndDate,
                                 String transportDocumentOriginals,
                                 String transportDocumentCopies,
                                 String certificateOfOriginOriginals,
                                 String certificateOfOriginCopies,
                                 String packingListOriginals,
                                 String packingListCopies,
                                 String additionalConditions,
                                 String security,
                                 String confirmation,
                                 String cashCoverAmount,
                                 String adviseThroughBankNameAndAddress,
                                 String mixedPaymentsDetails,
                                 String advisingCommission,
                                 String negotiatingCommission,
                                 String acceptingCommission,
                                 String confirmationCharges,
                                 List<WorkflowDocument> workflowDocuments) {
        // Java requires the superclass constructor to run first. Instance field initializers, of
        // which these fields have none, would run right after it and before the assignments below.
        super(customData);
        // Assignments are matched by name, not by position, so their order here has no effect on
        // the result. Reordering these lines is harmless; reordering the parameters is not.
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
        this.factory = factory;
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
        // The insurance fields are not taken from the arguments and keep their current values
        this.insuranceOriginals = this.insuranceOriginals;
        // With no initializer on the insurance fields, "current value" means the language default
        // of null. If an initializer were added to the declaration, that initial value would
        // survive this self-assignment and be sent instead.
        this.insuranceCopies = this.insuranceCopies;
        // The four commission and charge values arrive at the end of the parameter list but are
        // assigned here. As above, only the parameter order matters to callers.
        this.advisingCommission = advisingCommission;
        this.negotiatingCommission = negotiatingCommission;
        this.acceptingCommission = acceptingCommission;
        this.confirmationCharges = confirmationCharges;
        this.additionalConditions = additionalConditions;
        this.confirmation = confirmation;
        this.adviseThroughBankNameAndAddress = adviseThroughBankNameAndAddress;
        // The caller's list is stored as the same object, and this constructor makes no copy.
        // Adding to or removing from that list after construction changes what this request later
        // serializes.
        this.workflowDocuments = workflowDocuments;
        // Apart from security, cash cover amount and mixed payment details, these fields are not
        // taken from the arguments and keep their current values
        this.security = security;
        this.cashCoverAmount = cashCoverAmount;
        // cashCoverAccount is the only field in the security and cash-cover group without a
        // matching parameter. A request built this way keeps null there until setCashCoverAccount
        // is called.
        this.cashCoverAccount = this.cashCoverAccount;
        this.mixedPaymentsDetails = mixedPaymentsDetails;
        this.billsOfLandingOriginals = this.billsOfLandingOriginals;
        this.billsOfLandingCopies = this.billsOfLandingCopies;
        this.deliveryNoteOriginals = this.deliveryNoteOriginals;
        this.deliveryNoteCopies = this.deliveryNoteCopies;
        this.roadConsignmentNoteOriginals = this.roadConsignmentNoteOriginals;
        this.roadConsignmentNoteCopies = this.roadConsignmentNoteCopies;
        // Like the note fields above, other and daysFrom get no parameter. Together with the
        // insurance pair and cashCoverAccount, eleven fields in all leave this constructor without
        // a value from its arguments.
        this.other = this.other;
        this.daysFrom = this.daysFrom;
        this.expirationDate = expirationDate;
    }

    /**
     * These declarations come after the constructors in the text, but Java sets up fields the same
     * way wherever they are declared. Declaration position does not affect construction order.
     */
    @SerializedName("SpecifyIfOther")
    private String specifyIfOther;
    @SerializedName("BriefDescriptionOfGoods")
    private String briefDescriptionOfGoods;
    @SerializedName("TolerancePercentage")
    private String tolerancePercentage;
    /**
     * Declared here after tolerancePercentage, but supplied as the 22nd string parameter of the
     * positional constructor, directly after factory.
     */
    @SerializedName("MaximumLCValue")
    private String maximumLCValue;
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
    /**
     * The insurance pair can be filled only by the IxroTraInput constructor or by the two setters,
     * since the positional constructor takes no argument for it.
     */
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
     * This is the only non-String field. Gson turns the list into a JSON array of serialized
     * WorkflowDocument objects, and a null list stays null rather than becoming an empty array.
     */
    @SerializedName("WorkflowDocuments")
    private List<WorkflowDocument> workflowDocuments;
    @SerializedName("Security")
    private String security;
    @SerializedName("CashCoverAmount")
    private String cashCoverAmount;
    /**
     * Set from IxroTraInput or through setCashCoverAccount. The positional constructor leaves it
     * as it was.
     */
    @SerializedName("CashCoverAccount")
    private String cashCoverAccount;
    @SerializedName("MixedPaymentsDetails")
    private String mixedPaymentsDetails;
    /**
     * The spelling in the key is used as it stands. The server contract depends on the exact
     * quoted text, so changing it changes the JSON key.
     */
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
     * daysFrom is held as text like every other scalar field here, so any count it carries is not
     * checked as a number.
     */
    @SerializedName("DaysFrom")
    private String daysFrom;

    /**
     * Each getter returns the stored reference directly, with no defaulting. A field that no
     * constructor argument or setter has filled returns null.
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
     * Returns null after the positional constructor unless setDaysFrom was called, because that
     * constructor takes no argument for this field.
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

    public String getFactory() {
        return factory;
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

    /**
     * Null after the positional constructor unless setInsuranceOriginals was called, because that
     * constructor has no parameter for it.
     */
    public String getInsuranceOriginals() {
        return insuranceOriginals;
    }

    public String getLatestShipmentDate() {
        return latestShipmentDate;
    }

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
     * Returns the stored list itself, not a copy. Edits made through the returned list change the
     * WorkflowDocuments array in the next serialization.
     */
    public List<WorkflowDocument> getWorkflowDocuments() {
        return workflowDocuments;
    }

    /**
     * Setters accept any value, including null or blank text. No setter here touches a field other
     * than its own.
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

    /**
     * Replaces the value that either constructor stored. Nothing compares it with
     * latestShipmentDate.
     */
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * After the IxroTraInput constructor, this setter is the only member here that can give
     * factory a value.
     */
    public void setFactory(String factory) {
        this.factory = factory;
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
     * Java picks this overload when the argument's static type is ArrayList, and the List overload
     * for any other List type. Both store the reference unchanged, so the choice does not alter
     * the result.
     */
    public void setWorkflowDocuments(ArrayList<WorkflowDocument> workflowDocuments) {
        this.workflowDocuments = workflowDocuments;
    }

    /**
     * A null argument compiles against this overload only with a cast, because with a bare null
     * Java would pick the more specific ArrayList overload. Either way, the field becomes null.
     */
    public void setWorkflowDocuments(List<WorkflowDocument> workflowDocuments) {
        this.workflowDocuments = workflowDocuments;
    }

    /**
     * Copies every field from a IxroTraInput, mapping one getter to one field. No
     * super(...) call appears, so RequestObject's no-argument constructor runs, and customData is
     * not set from this path. A null input throws NullPointerException at the first getter call,
     * before any field is assigned.
     */
    public RequestIxroTra(IxroTraInput input) {
        // Getters are called one at a time in this order. If any of them throws, the exception
        // leaves this constructor and no request object is returned.
        this.conveyedBy = input.getConveyedBy();
        this.customerName = input.getCustomerName();
        this.customerAddress = input.getCustomerAddress();
        this.beneficiaryName = input.getBeneficiaryName();
        this.beneficiaryAddress = input.getBeneficiaryAddress();
        this.beneficiaryAccountNumber = input.getBeneficiaryAccountNumber();
        this.beneficiaryPhoneNumber = input.getBeneficiaryPhoneNumber();
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        this.availableAtDraftBy = input.getAvailableAtDraftBy();
        // The three sight values are copied independently, so whatever combination the input holds
        // is reproduced here unchanged.
        this.sight = input.getSight();
        this.sightHidden = input.getSightHidden();
        this.sightHiddenValue = input.getSightHiddenValue();
        this.goodToBeSentBy = input.getGoodToBeSentBy();
        this.partShipments = input.getPartShipments();
        this.transShipments = input.getTransShipments();
        this.shipmentFrom = input.getShipmentFrom();
        this.finalDestination = input.getFinalDestination();
        this.latestShipmentDate = input.getLatestShipmentDate();
        // factory would sit next in field order, but no line here reads it from the input, which
        // is why it stays null on this path.
        this.expirationDate = input.getExpirationDate();
        this.specifyIfOther = input.getSpecifyIfOther();
        this.briefDescriptionOfGoods = input.getBriefDescriptionOfGoods();
        this.tolerancePercentage = input.getTolerancePercentage();
        this.maximumLCValue = input.getMaximumLCValue();
        this.commercialInvoicesOriginals = input.getCommercialInvoicesOriginals();
        this.commercialInvoicesCopies = input.getCommercialInvoicesCopies();
        this.proformaInvoice = input.getProformaInvoice();
        this.contractReferenceNumberAndDate = input.getContractReferenceNumberAndDate();
        this.transportDocumentOriginals = input.getTransportDocumentOriginals();
        this.transportDocumentCopies = input.getTransportDocumentCopies();
        this.certificateOfOriginOriginals = input.getCertificateOfOriginOriginals();
        this.certificateOfOriginCopies = input.getCertificateOfOriginCopies();
        this.packingListOriginals = input.getPackingListOriginals();
        this.packingListCopies = input.getPackingListCopies();
        // Unlike the positional constructor, this path does fill the insurance pair from the
        // input.
        this.insuranceOriginals = input.getInsuranceOriginals();
        this.insuranceCopies = input.getInsuranceCopies();
        this.advisingCommission = input.getAdvisingCommission();
        this.negotiatingCommission = input.getNegotiatingCommission();
        this.acceptingCommission = input.getAcceptingCommission();
        this.confirmationCharges = input.getConfirmationCharges();
        this.additionalConditions = input.getAdditionalConditions();
        this.confirmation = input.getConfirmation();
        this.adviseThroughBankNameAndAddress = input.getAdviseThroughBankNameAndAddress();
        // Whatever list object the getter returns is stored as-is, since this constructor makes no
        // copy of its own. The request and its source may therefore share that list.
        this.workflowDocuments = input.getWorkflowDocuments();
        // From here to the end, the fields map to the later block of declarations. Keep this list
        // in step with both the field declarations and IxroTraInput when a property is
        // added. A field missed here stays null in requests built from input.
        this.security = input.getSecurity();
        this.cashCoverAmount = input.getCashCoverAmount();
        // This path fills cashCoverAccount, which the positional constructor cannot set from its
        // arguments.
        this.cashCoverAccount = input.getCashCoverAccount();
        this.mixedPaymentsDetails = input.getMixedPaymentsDetails();
        this.billsOfLandingOriginals = input.getBillsOfLandingOriginals();
        this.billsOfLandingCopies = input.getBillsOfLandingCopies();
        this.deliveryNoteOriginals = input.getDeliveryNoteOriginals();
        this.deliveryNoteCopies = input.getDeliveryNoteCopies();
        // The road consignment, delivery note and bills pairs come from the input here, while the
        // positional constructor leaves all six untouched.
        this.roadConsignmentNoteOriginals = input.getRoadConsignmentNoteOriginals();
        this.roadConsignmentNoteCopies = input.getRoadConsignmentNoteCopies();
        this.other = input.getOther();
        // After this line, factory is the only declared field still at its default, apart from
        // anything RequestObject's no-argument constructor sets up.
        this.daysFrom = input.getDaysFrom();
    }
}
